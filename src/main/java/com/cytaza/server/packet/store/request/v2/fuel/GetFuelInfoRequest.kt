package com.cytaza.server.packet.store.request.v2.fuel

import com.cytaza.server.packet.store.request.common.Request

/**
 * 获取规则信息请求
 */
data class GetFuelInfoRequest(
    /**
     * 门店id
     */
    var storeId: Long? = null,
    /**
     * 员工ID
     */
    var staffId: Long? = null,
    /**
     * 充电桩ID
     */
    var gunId: Long? = null,
) : Request()
