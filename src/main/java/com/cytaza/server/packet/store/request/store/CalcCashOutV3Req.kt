package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

// 门店端余额提现v3
data class CalcCashOutV3Req(
        var cashOutMoney: Long? = null, //申请提现金额 单位:分
): Request()
