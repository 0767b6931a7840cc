/*
 * Names the kinds of uploaded image, from user avatars to group logos.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 文件类型
 *
 */
public enum AppFileType {
    USER_AVATAR,
    STORE_LOGO,
    STORE_AUTH,
    PRODUCT_MAIN_PIC,
    PRODUCT_LIST_PIC,
    PRODUCT_DETAIL_PIC,
    GROUP_LOGO
}
