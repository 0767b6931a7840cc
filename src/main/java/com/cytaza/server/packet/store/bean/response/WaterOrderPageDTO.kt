package com.cytaza.server.packet.store.bean.response

/**
 * 水卡操作界面数据 bean
 */
data class WaterOrderPageDTO(
    var address:String? = null,
    var createTime:String? = null,
    var nickName:String? = null,
    var orderShowNum:String? = null,
    var paymentMethod:String? = null,
    var paymentMethodShow:String? = null,
    var programName:String? = null,
    var totalPriceCash:Long? = null,
    /**1是订单完成，0为订单进行中*/
    var isFinish:Int? = null,
    var orderId:Long?= null,
    var waterSuccessBalanceBack:Long? = null,
    /**成功出水升数*/
    var waterSuccessLiters:Int? = null
)
