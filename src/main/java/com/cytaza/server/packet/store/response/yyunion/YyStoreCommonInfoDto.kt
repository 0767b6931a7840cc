/*
 * Carries five nullable fields in a data class that implements java.io.Serializable.
 */
package com.cytaza.server.packet.store.response.yyunion

import java.io.Serializable

/**
 * Every field defaults to null, so it can be built with no arguments.
 */
data class YyStoreCommonInfoDto(
    var aipWithdrawNotes: String? = null,
    var idCardNumber: String? = null,
    var name: String? = null,
    var minCashOut: Long? = null,
    var withdrawFee: Long? = null
) : Serializable
