/*
 * Summarises business flow for a period bounded by beginTimeStamp and endTimeStamp, with money
 * totals as strings, PaymentBean entries, and BusinessFlowBean rows in resList alongside a
 * separate total.
 */
package com.cytaza.server.packet.store.response.businessflow

import com.cytaza.server.packet.store.response.common.Response

data class BusinessFlowResponse(
    /** 营业额 **/
    var incomeMoney: String? = null,
    /** 支付金额 **/
    var payMoney: String? = null,
    /** 优惠金额**/
    var profitMoney: String? = null,
    var paymentList: List<PaymentBean>? = null,
    var total: Long? = null,
    var resList: List<BusinessFlowBean>? = null,
    /**开始时间**/
    var beginTimeStamp: Long? = null,
    /**结束时间**/
    var endTimeStamp: Long? = null
) : Response()
