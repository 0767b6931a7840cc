package com.cytaza.server.packet.store.response.businessflow

/**
 *    desc : 经营流水支付折线图和柱状图的信息bean
 */
data class PaymentBean(
    var paymentName: String? = null,
    var paymentType: Int? = null,
    var typeList: MutableList<ConditionBean>? = null,
    var sceneList: MutableList<ConditionBean>? = null,
    var isSelect: Boolean = false
)
