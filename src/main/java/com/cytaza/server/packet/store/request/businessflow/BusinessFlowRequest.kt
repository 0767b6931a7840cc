package com.cytaza.server.packet.store.request.businessflow

import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * @Description:代客流水的传递对象
 */
data class BusinessFlowRequest(
    // 流水类型
    var flowType: String? = null,

    // 开始时间
    var flowBeginTime: String? = null,
    var flowEndTime: String? = null,

    // 支付方式
    var payment: Int? = null,

    // 业务类型
    var typeList: List<Int>? = null,

    // 业务场景
    var sceneList: List<Int>? = null,
) : PageRequest() {
}
