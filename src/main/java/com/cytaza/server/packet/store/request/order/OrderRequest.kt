package com.cytaza.server.packet.store.request.order

import com.cytaza.server.packet.store.request.common.Request

/**
 * 订单请求
 */
data class OrderRequest (

        /**
         * 订单编号
         */
        var id : Long? = null

) : Request()
