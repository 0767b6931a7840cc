package com.cytaza.server.packet.store.request.v2.fuel

import com.cytaza.server.packet.store.request.common.Request

/**
 * 取电页面展示的fuel price
 */
data class FuelPagePriceRequest(
    /**
     * 规则Id
     */
    var gunId: Long? = null,
    /**
     * 电价,单位分钱
     */
    var fuelInputPrice: Long? = null
) : Request()
