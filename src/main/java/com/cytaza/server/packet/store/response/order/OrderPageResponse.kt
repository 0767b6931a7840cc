package com.cytaza.server.packet.store.response.order

import com.cytaza.server.packet.store.dto.OrderBase
import com.cytaza.server.packet.store.response.common.Response

/**
 *@功能:订单分页列表
 */
data class OrderPageResponse(var list: List<OrderBase> = ArrayList(0), var total: Long? = null) : Response()
