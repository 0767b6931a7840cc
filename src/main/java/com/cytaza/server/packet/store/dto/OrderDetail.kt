/*
 * Carries one order's data as a Serializable data class; every property is a nullable var
 * defaulting to null, so an instance can be created empty and filled in afterwards, and its items
 * list nests OrderItem lines.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppOrderStatus
import com.cytaza.server.packet.store.constant.AppPaymentMethod
import java.io.Serializable

/**
 * Nothing here ties paymentMethodShow to paymentMethod; each is set separately.
 */
data class OrderDetail(
        var id: Long? = null,
        var orderShowNum: String? = null,
        var orderStatus: AppOrderStatus? = null,
        var items: List<OrderItem>? = null,
        var createTime: String? = null,
        var freight: Long? = null,
        var paymentMethod: AppPaymentMethod? = null, // 支付方式
        var paymentMethodShow: String? = null, // 支付方式显示
        var totalPriceCash: Long? = null,
        var totalPriceBalance: Long? = null,
        var uid: Long? = null,
        var message: String? = null,    // 留言
        var nickName: String? = null,
        var avatar: String? = null,
        var totalOriginPrice: Long? = null,
        var cashCouponOff: Long? = null,
        var cashDiscountOff: Long? = null,
        var cashPointOff: Long? = null
) : Serializable
