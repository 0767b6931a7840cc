/*
 * Holds one store order as a mutable, serializable record: buyer, status, type, Long price
 * amounts, line items, and fuel and special-offer flags with their amounts.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppOrderStatus
import com.cytaza.server.packet.store.constant.AppOrderType
import java.io.Serializable

/**
 * All properties default to null, so an instance can start empty and be filled field by field.
 */
data class OrderBase (
    var id: Long? = null,//订单id
    var createTime: String? = null,//下单时间
    var orderShowNum: String? = null,//订单编号
    var orderStatus: AppOrderStatus? = null,
    var uid: Long? = null,//用户id
    var nickName: String? = null,//昵称
    var avatar: String? = null,//头像
    var orderType: AppOrderType? = null,
    var freight: Long? = null,//运费
    var totalPrice: Long? = null,//商品总价格
    var items: List<OrderItem>? = null,
    var hasFuel: Int? = null,//是否有加油
    var fuelPrice: Long? = null,//加油价格
    var haveSpecial: Int? = null,//是否有活动
    var specialPrice: Long? = null,//优惠金额
    var specialText: String? = null//优惠描述
) :Serializable
