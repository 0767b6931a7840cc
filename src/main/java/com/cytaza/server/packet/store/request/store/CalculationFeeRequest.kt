package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

// 金额提现手续费计算
data class CalculationFeeRequest(
    var withdrawAmount: Long? = null,
): Request()
