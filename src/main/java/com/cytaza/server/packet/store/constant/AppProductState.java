/*
 * Product state filters, with ALL beside the sell, REPO and sold-out states.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 商品状态
 *
 */
public enum AppProductState {

    ALL,
    SELL,
    REPO,
    SELL_OUT

}
