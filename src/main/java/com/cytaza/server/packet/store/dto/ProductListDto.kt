/*
 * Holds one product's listing fields as a serializable Kotlin data class.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Every property is a nullable var defaulting to null, so a no-argument constructor exists and
 * fields can be filled later.
 */
data class ProductListDto(
    var productId: Long? = null,
    var productName: String? = null,
    var productMainPic: String? = null,
    var price: Long? = null,
    var discountPrice: Long? = null,
    var productModel: String? = null,
    var onShow: Int? = null,
    var freight: Long? = null,
    var addPoint: Long? = null): Serializable
