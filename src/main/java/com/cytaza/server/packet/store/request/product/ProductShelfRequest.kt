package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.request.common.Request

/**
 * 商品上架下架
 */
data class ProductShelfRequest (

        /**
         * 商品编号
         */
        var id: Long? = null,

        /**
         * 上架标志
         */
        var shelf: Int? =  null

) : Request()
