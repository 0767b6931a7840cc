package com.cytaza.server.packet.store.constant;

/**
 * 登录类型
 *
 */
public enum LoginType {

    /**
     * UNKNOWN is declared first, so it holds ordinal 0 among the client kinds.
     */
    UNKNOWN, //未知登录方式
    ANDROID_USER, //安卓用户端
    ANDROID_STORE, //安卓店铺
    IOS_USER, //IOS用户端
    IOS_STORE, //IOS店铺
    WEB_STORE_MANAGE, //Web店铺管理系统
    WEB_SHOP; //Web商城
}
