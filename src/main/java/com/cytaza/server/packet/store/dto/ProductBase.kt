package com.cytaza.server.packet.store.dto

import java.io.Serializable

//用户APP显示基础商品信息
data class ProductBase(

        var id: Long? = null,
        var productName: String? = null,
        var productMainPic: String? = null,
        var discountPrice: Long? = null,
        var price: Long? = null,
        var stock: Int? = null,
        var historySales: Int? = null,
        var productModel:String?=null,
        var editProductInfoId:Long?=null
) : Serializable
