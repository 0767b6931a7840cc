/*
 * Holds one fuel order row for a list; it is Serializable, and every field defaults to null.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.FuelType
import java.io.Serializable

/**
 * Amounts and the per-liter price are Long values and liters is a Double, while orderId is kept
 * apart from the display number orderShowNum.
 */
data class FuelOrderListDto(var orderShowNum: String?=null,  //订单展示号

                            var priceCash: Long?=null,//返现金额

                            var createTime: String?=null,//订单时间

                            var liters: Double?=null,//升数

                            var fuelType: FuelType?=null,//油品名称

                            var priceLiters: Long?=null,//每升价格

                            var fuelFeePrice: Long?=null,//交易金额

                            var orderId: Long?=null//订单Id
):Serializable
