package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.constant.AppProductOrder
import com.cytaza.server.packet.store.constant.AppProductState
import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * 商品搜索请求
 */
data class ProductSearchRequest (

        /**
         * 关键字
         */
        var keyWord : String? = null,

        /**
         * 商品状态
         */
        var state : AppProductState = AppProductState.ALL,

        /**
         * 排序
         */
        var order : AppProductOrder = AppProductOrder.TIME_LATE,

        /**
         * 商品类型编号
         */
        var type : Long? = null

) : PageRequest()
