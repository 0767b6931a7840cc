package com.cytaza.server.packet.store.dto.v2

import com.cytaza.server.packet.store.constant.AppOrderStatus
import com.cytaza.server.packet.store.constant.AppPaymentMethod
import com.cytaza.server.packet.store.constant.FuelType
import java.io.Serializable

/**
 * 加油订单记录
 */
data class FuelOrderPageDTO(

        var orderId: Long? = null,
        var gunName: String? = null,
        /**
         * 油品类型
         */
        var fuelType: FuelType? = null,
        var userPhone: String? = null,
        var userInputPrice: Long? = null,
        var price: Long? = null,
        var originalPrice: Long? = null,
        var liters: Double? = null,
        var priceLiters: Long? = null,
        var basePriceLiters: Long? = null,
        var fuelFeePrice: Long? = null,
        var createTime: String? = null,
        var paymentMethod: AppPaymentMethod? = null,
        var paymentMethodShow: String? = null,
        var orderStatus: AppOrderStatus? = null,

        /**
         * 优惠方案
         */
        var couponName: String? = null,
        /**
         * 优惠总价
         */
        var totalOffPrice: Long? = null

) : Serializable {


}
