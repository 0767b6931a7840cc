/*
 * Carries one gift as a mutable data class; maxTimes and summary are the only fields that cannot
 * hold null.
 */
package com.cytaza.server.packet.store.dto

/**
 * Callers may omit canUse and cardName because they have defaults, but the other seven arguments
 * must be passed.
 */
data class YyGiftDto(
        var amount: Long?,
        var canUse: Int? = 0,
        var cardName: String? = "",
        var cardReduceType: Int?,
        var maxTimes: Int,
        var cardReduceTypeShow: String?,
        var summary: String,
        var validTime: Long?,
        var yyGiftId: Long?
)
