/*
 * Describes one line of an order inside OrderDetail.items; as a Serializable data class with null
 * defaults, any field may be missing.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class OrderItem(
        var productId: Long? = null,
        var productInfoId: Long? = null,
        var productName: String? = null,
        var productMainPic: String? = null,
        var productModel: String? = null,
        var productNum: Int? = null,
        var discountPrice: Long? = null,
        var price: Long? = null
) : Serializable
