package com.cytaza.server.packet.store.response.offlineorder

import com.cytaza.server.packet.store.response.common.Response

/**
 * 线下账单响应参数
 */
data class OfflineOrderResponse(
    /**
     * 账单列表
     */
    var resList: List<OfflineOrderBean>? = null,

    /**
     * 总和
     */
    var total: Int? = null,
) : Response()
