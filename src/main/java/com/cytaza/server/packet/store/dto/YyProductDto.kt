/*
 * Carries one product as a mutable data class; all seven fields are nullable and none has a
 * default, so each must be passed.
 */
package com.cytaza.server.packet.store.dto

data class YyProductDto(
        var discountPrice: Long?,
        var yyProductId: Long?,
        var onShow: Int?,
        var productMainPic: String?,
        var productName: String?,
        var salesCount: Long?,
        var stock: Int?
)
