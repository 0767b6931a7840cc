package com.cytaza.server.packet.store.response.businessflow

/**
 *    desc : 经营流水支付折线图和柱状图的表头bean
 */
data class ConditionBean(
    var key: Int? = null,
    var value: String? = null,
    var isSelect: Boolean = false
)
