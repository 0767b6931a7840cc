package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

/**
 * 绑定提现账号相关response
 */
data class BindWithdrawResponse(
        var orderId: Long? = null,
        var orderShowNum: String? = null,
        var pingxxCharge: String? = null
): Response()
