/*
 * Kinds of order: road rescue, home car washing or product purchase.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 订单类型
 *
 */
public enum AppOrderType {

    ROAD_RESCUE,
    HOME_WASHING,
    PRODUCT_ORDER

}
