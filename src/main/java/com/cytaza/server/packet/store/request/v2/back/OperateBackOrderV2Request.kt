/*
 * Request that approves or rejects a return order, carrying the refund amount and points that the
 * field notes tie to approval.
 */
package com.cytaza.server.packet.store.request.v2.back

import com.cytaza.server.packet.store.request.common.Request

data class OperateBackOrderV2Request(
    // 退货单id
    var productBackOrderId: Long? = null,
    // 1同意，0拒绝
    var isAgree: Int? = null,
    // 同意时，实际退金额
    var backAmount: Long? = null,
    // 同意时，实际退积分
    var backPoint: Long? = null,
) : Request()
