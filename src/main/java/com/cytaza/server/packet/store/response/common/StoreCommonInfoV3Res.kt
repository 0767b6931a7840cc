package com.cytaza.server.packet.store.response.common

/**
 * 商家公用返回信息V3
 */
data class StoreCommonInfoV3Res(
    var cashOutRule: String? = null,
    var minCashOut: Long? = null,
    var isWitStore: Int? = null,
    var normalStoreExplain: String? = null,
    var witStoreExplain: String? = null,
    var allStoreExplain: String? = null,
    var isShowYiYe: Int? = null
) : Response()
