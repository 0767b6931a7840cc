package com.cytaza.server.packet.store.request.order

import com.cytaza.server.packet.store.request.common.Request

/**
 * 订单发货请求
 */
data class OrderShippRequest (

        /**
         * 订单编号
         */
        var id : Long? = null,

        /**
         * 快递名称
         */
        var companyName : String? = null,

        /**
         * 快递单号
         */
        var expressCode : String? = null

) : Request()
