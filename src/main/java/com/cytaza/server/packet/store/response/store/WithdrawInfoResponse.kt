/*
 * Holds withdrawal details as a Response; every property is nullable and mutable, defaulting to
 * null when not supplied.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

data class WithdrawInfoResponse(
    var about: String? = null,
    var balance: Long? = null,
    var withdrawPer: Double? = null,
    var withdrawDay: String? = null,
    var isBindAliPay: Int? = null,
    var isBindWeChat: Int? = null,
    var aliPayAccount: String? = null
) : Response()
