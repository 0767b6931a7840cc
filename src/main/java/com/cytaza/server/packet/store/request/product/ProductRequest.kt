package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.request.common.Request

/**
 * 根据商品编号请求商品
 */
data class ProductRequest (

        /**
         * 商品编号
         */
        var id: Long? = null

) : Request()
