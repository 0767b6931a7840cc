package com.cytaza.server.packet.store.response.order

import com.cytaza.server.packet.store.constant.AppPaymentMethod
import com.cytaza.server.packet.store.constant.FuelType
import com.cytaza.server.packet.store.dto.Consignee
import com.cytaza.server.packet.store.dto.Express
import com.cytaza.server.packet.store.dto.Invoice
import com.cytaza.server.packet.store.dto.OrderDetail
import com.cytaza.server.packet.store.response.common.Response

/**
 *@功能:
 -out:订单详情
 （收货人信息，发票信息，快递信息，订单详情）
 */
data class OrderDetailResponse(
    /**收货人信息*/
    var consignee: Consignee? = null,
    /**发票信息*/
    var invoice: Invoice? = null,
    /*订单详情*/
    var orderDetail: OrderDetail? = null,
    /**快递信息*/
    var express: Express? = null,
    /**订单是否有洗车权益*/
    var hasCarWash: Int? = null,
    var hasWater: Int? = null,
    /**是否线下*/
    var isOffline: Int? = null,
    /*支付方式*/
    var paymentMethod: AppPaymentMethod? = null,
    /*支付方式显示*/
    var paymentMethodShow: String? = null,
    /**是否加油*/
    var hasFuel: Int? = null,
    /**订单是否有洗浴权益*/
    var hasShower: Int? = null,
    /*加油金额*/
    var fuelPrice: Long? = null,
    /**原始加油金额*/
    var originalFuelPrice: Long? = null,
    /*升数*/
    var liters: Double? = null,
    /**燃料类型*/
    var fuelType: FuelType? = null,
    /*升单价*/
    var priceLiters: Long? = null,
    /**升单原价*/
    var basePriceLiters: Long? = null,
    /*洗车*/
    var carWashPrice: Long? = null,
    /*项目名称*/
    var programName: String? = null,
    /*赚取积分*/
    var orderAddPoint: Long? = null,
    /*返券名称*/
    var couponName: String? = null
) : Response()
