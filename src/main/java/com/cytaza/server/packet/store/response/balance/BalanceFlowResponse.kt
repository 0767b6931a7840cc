package com.cytaza.server.packet.store.response.balance

import com.cytaza.server.packet.store.response.common.Response

/**
 * 账户往来流水列表
 */
data class BalanceFlowResponse(
    var total: Long? = null,
    var resList: List<BalanceFlowBean>? = null,
    var conditionList: List<ScreenConditionBean>? = null
) : Response()
