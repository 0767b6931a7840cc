/*
 * One searched product; only isSelect has a default (false), so every other field must be passed
 * when constructing it.
 */
package com.cytaza.server.packet.store.dto

data class SearchProductDto(
        var discountPrice: Long?,
        var expectAmount: Long?,
        var price: Long?,
        var productId: Long?,
        var productMainPic: String?,
        var productName: String?,
        var salesCount: Int?,
        var stock: Int?,
        var isSelect:Boolean=false,
)
