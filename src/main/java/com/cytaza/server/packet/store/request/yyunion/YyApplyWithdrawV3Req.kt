package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

/**
 * Holds a withdrawal amount and a bank card id, both nullable and null by default.
 */
data class YyApplyWithdrawV3Req(
    var amount: Long? = null,
    var bankCardId: Long? = null
) : Request()
