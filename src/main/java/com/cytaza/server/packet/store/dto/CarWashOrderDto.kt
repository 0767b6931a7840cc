package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppPaymentMethod
import java.io.Serializable

/**
 * 洗车订单(列表)实体DTO
 */
data class CarWashOrderDto(
    /**
     * 当天内订单编号
     */
    var orderShowNum: String? = null,

    /**
     * 地址
     */
    var address: String? = null,

    /**
     * 支付时间
     */
    var createTime: String? = null,

    /**
     * 支付方式
     */
    var paymentMethod: AppPaymentMethod? = null,

    /**
     * 支付方式
     */
    var paymentMethodShow: String? = null,

    /**
     * 支付金额
     */
    var priceCash: Long? = null,

    /**
     * 结束洗车标识：0未结束，1结束
     */
    var finishWash: Int? = null,

    /**
     * 程序名称
     */
    var programName: String? = null,

    /**
     * 洗车人信息
     */
    var nickName: String? = null,

    /**
     * 洗车人电话
     */
    var phoneNum: String? = null,

    /**
     * 订单Id
     */
    var orderId: Long? = null,

    ) : Serializable
