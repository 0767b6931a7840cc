/*
 * Serializable product entry within a group, carrying the product's id, name, main picture, model
 * and an integer sortLevel, all nullable and null by default.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class ProductGroupProductDto(

        var pgpId: Long? = null,
        var productId: Long? = null,
        var productName: String? = null,
        var productMainPic: String? = null,
        var sortLevel: Int? = null,
        var productModel:String?=null
) : Serializable
