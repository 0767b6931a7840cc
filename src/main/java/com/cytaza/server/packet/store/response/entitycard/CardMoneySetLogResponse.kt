/*
 * Pairs card modification records with a total, defaulting to zero.
 */
package com.cytaza.server.packet.store.response.entitycard

data class CardMoneySetLogResponse(
        var resList: List<CardInfoModifyDto>? = null,
        var total: Long = 0
)
