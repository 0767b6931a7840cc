/*
 * Eight order states; each constant carries its display text in the public desc field, which the
 * constructor sets.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 订单状态
 *
 */
public enum AppOrderStatus {

    NO_PAY("待付款"),
    PAYED("待发货"),
    SHIPPED("待收货"),
    FINISHED("已完成"),
    RATED("已评价"),
    CANCEL_TIMEOUT("超时取消"),
    CANCEL_STORE("商户取消"),
    CANCEL_USER("用户取消");

    public String desc;

    AppOrderStatus(String desc) {
        this.desc = desc;
    }
}
