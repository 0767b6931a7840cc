package com.cytaza.server.packet.store.request.v2.iot

import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * 获取设备故障信息请求
 */
data class PageErrorV2Request(
    /**
     * 设备ID
     */
    var iotId: Long? = null
) : PageRequest()
