package com.cytaza.server.packet.store.request.order

import com.cytaza.server.packet.store.constant.AppOrderStatus
import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * 订单分页查询请求
 */
data class OrderPageRequest (

        /**
         * 订单状态
         */
        var state : AppOrderStatus? = null,

        /**
         * 订单号搜索
         */
        var orderNoSearch : String? = null,

        /**
         * 商品名称搜索
         */
        var productNameSearch : String? = null,

        /**
         * 用户姓名搜索
         */
        var userNameSearch : String? = null

) : PageRequest()
