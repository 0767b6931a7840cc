/*
 * Discount kind applied when ordering with a card: none, car wash or fuel.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 卡下单时的优惠方式
 *
 */
public enum VirtualCardReduceTypeCon {

    NONE,
    /**
     * 洗车优惠
     */
    CAR_WASHER,
    /**
     * 加油优惠
     */
    FUEL;

}
