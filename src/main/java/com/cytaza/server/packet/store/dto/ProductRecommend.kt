/*
 * Holds a product's id, name, picture, prices, stock, sales count, model and freight in one
 * serializable object.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Unlike ProductListDto, the key here is named id, and the generated equals and hashCode compare
 * all nine properties.
 */
data class ProductRecommend(
    var id: Long? = null,
    var productName: String? = null,
    var productMainPic: String? = null,
    var discountPrice: Long? = null,
    var price: Long? = null,
    var stock: Int? = null,
    var historySales: Int? = null,
    var productModel: String? = null,
    var freight: Long? = null
):Serializable
