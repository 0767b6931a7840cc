/*
 * Product sort choices, two on REPO in each direction and two on time.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 商品排序
 *
 */
public enum AppProductOrder {

    REPO_MORE,
    REPO_LESS,
    TIME_LATE,
    TIME_EARLY

}
