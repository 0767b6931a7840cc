package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.dto.ProductEdit
import com.cytaza.server.packet.store.request.common.Request

/**
 * 保存商品请求
 */
data class ProductEditRequest (

        /**
         * 修改的商品对象
         */
        var product : ProductEdit? = null

) : Request()
