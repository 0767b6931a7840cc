package com.cytaza.server.packet.store.constant;

/**
 * 退换货类型
 *
 */
public enum ProductBackMark {

    /**
     * Tells which flow a return belongs to, either a product pickup or a car wash.
     */
    PRODUCT, //商品领取退货
    USER_WASH; //用户洗车退货
}
