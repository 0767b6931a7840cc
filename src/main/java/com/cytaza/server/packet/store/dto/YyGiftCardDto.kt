/*
 * Carries one gift card as a mutable data class; every field is nullable except isSelect.
 */
package com.cytaza.server.packet.store.dto

/**
 * isSelect defaults to false, so callers may omit it, while every other argument must be passed,
 * even if only as null.
 */
data class YyGiftCardDto(
        var amount: Long?,
        var canUse: Int?,
        var cardId: Long?,
        var cardName: String?,
        var cardReduceType: Int?,
        var maxTimes: Int?,
        var summary: String?,
        var validTime: Long?,
        var cardReduceTypeShow: String?,
        var isSelect: Boolean = false
)
