/*
 * Paged order-list request: only page and size are non-null; status, payment method and time
 * bounds are nullable.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetOrderListReq(
        //佣金状态
        var commissionStatus: Int?,
        var endTime: Long?,
        var page: Int,
        var size: Int,
        //支付方式
        var paymentMethod: Int?,
        var startTime: Long?
) : Request()
