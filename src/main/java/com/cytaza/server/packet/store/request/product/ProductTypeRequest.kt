package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.request.common.Request

/**
 * 请求商品类型信息
 */
data class ProductTypeRequest (

        /**
         * 商品类型版本号
         */
        var typeVer : String? = null

) : Request()
