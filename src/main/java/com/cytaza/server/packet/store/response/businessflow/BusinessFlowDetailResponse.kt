/*
 * Holds the detail of one business flow entry as a response: amounts, order and serial numbers,
 * times and operator are nullable strings, and only uid is a Long. Every property is a var that
 * defaults to null, so an instance can start empty and be filled in field by field.
 */
package com.cytaza.server.packet.store.response.businessflow

import com.cytaza.server.packet.store.response.common.Response

/**
 * Data-class equals, hashCode and copy use only these constructor properties, not any state
 * inherited from Response.
 */
data class BusinessFlowDetailResponse(
    var paymentUrl: String? = null,
    //支付金额
    var payAmount: String? = null,
    //支付类型
    var payType: String? = null,
    //交易类型
    var flowType: String? = null,
    var payTotalAmount: String? = null,
    //微信优惠金额
    var wxCouponDiscount: String? = null,
    //支付宝优惠金额
    var aliCouponDiscount: String? = null,
    //储值额度
    var settlementAmount: String? = null,
    //服务费金额
    var serviceAmount: String? = null,
    //充电金额
    var chargeAmount: String? = null,
    //退款金额
    var refundAmount: String? = null,
    //微信流水号
    var wxOrderId: String? = null,
    //支付宝流水号
    var aliOrderId: String? = null,
    //订单号
    var orderIdShow: String? = null,
    //退款订单号
    var refundOrderId: String? = null,
    //交易时间
    var createTime: String? = null,
    var uid: Long? = null,
    //会员信息
    var vipInfo: String? = null,
    //操作人
    var operatorName: String? = null,

    var about: String? = null,
    var businessScenario: String? = null
) : Response()
