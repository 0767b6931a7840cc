/*
 * Carries one cash-out record's id, title, time, amount and status; every field is nullable and
 * defaults to null.
 */
package com.cytaza.server.packet.store.dto

data class WithdrawInfo(
        var cashOutId :Long? = null,
        var cashOutTitle :String? = null,
        var cashOutTime :String? = null,
        var cashOutMoney :Long? = null,
        var cashOutStatus : String? = null
)
