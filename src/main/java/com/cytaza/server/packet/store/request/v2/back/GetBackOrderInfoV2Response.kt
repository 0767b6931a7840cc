/*
 * Response describing one return order: its status, quantity, note, evidence images, shipping and
 * contact details, the original order's payment amount, points and method, and the refund limits
 * and actual refund. Each field is nullable and defaults to null, so any value the server leaves
 * unset stays null. Going by the field notes, the limits and operation time are empty for rejected
 * or completed orders, and the actual refund is empty for rejected ones.
 */
package com.cytaza.server.packet.store.request.v2.back

import com.cytaza.server.packet.store.constant.AppPaymentMethod
import com.cytaza.server.packet.store.constant.BackStatus
import com.cytaza.server.packet.store.constant.ProductBackMark
import com.cytaza.server.packet.store.dto.Express
import com.cytaza.server.packet.store.response.common.Response

/**
 * As a data class it gets generated equals, hashCode, toString and copy over all nineteen
 * constructor properties.
 */
data class GetBackOrderInfoV2Response(
    // 退货单id
    var productBackOrderId: Long? = null,
    // 退货状态
    var backStatus: BackStatus? = null,
    // 退货数量
    var productNum: Int? = null,
    // 退货说明
    var note: String? = null,
    // 凭证图片，多个以逗号分隔
    var img: String? = null,
    // 快递信息
    var express: Express? = null,
    // 客户发货时间
    var userShipTime: String? = null,
    // 联系人
    var contactName: String? = null,
    // 联系电话
    var contactPhone: String? = null,
    // 原订单支付金额
    var orderPayAmount: Long? = null,
    // 原订单支付积分
    var orderPayPoint: Long? = null,
    // 原订单支付方式
    var orderPaymentMethod: AppPaymentMethod? = null,
    // 原订单支付方式展示, 一次性、分期
    var orderPaymentMethodShow: String? = null,
    // 最大可退总金额，没通过和已完成时为空
    var maxBackAmount: Long? = null,
    // 最大可退总积分，没通过和已完成时为空
    var maxBackPoint: Long? = null,
    // 操作时间,没通过和已完成时为空
    var modifyTime: String? = null,
    // 实退金额,没通过时为空
    var backAmount: Long? = null,
    // 实退积分，没通过时为空
    var backPoint: Long? = null,
    // 订单级别售后标志枚举
    var productMark: ProductBackMark? = null
) : Response()
