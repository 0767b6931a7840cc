/*
 * Starts a withdrawal with a cash-out amount held as a Long and the chosen bank card's id.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class WithdrawRequestV3Req(
        /**
         * 提现金额
         */
        var cashOutMoney: Long? = null,
        /**
         * 提现的银行卡
         */
        var cardId: Long? = null
) : Request() {
}
