/*
 * Returns the bound bank card, the service charge as text and a Long cash-out amount, all
 * nullable.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyGetCashOutV3Response(
        var bankInfo: YyBankInfo? = null,
        var serviceCharge: String? = null,
        var canCashOutMoney: Long? = null  //可提现金额
): Response()
