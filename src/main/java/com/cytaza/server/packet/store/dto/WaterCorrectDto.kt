package com.cytaza.server.packet.store.dto

/**
 * 水电费合正数据封装
 */
data class WaterCorrectDto(
        // 水量
        var  waterQuantity : Int? =null,
        // 出水口
        var  waterOutlet: Int? = null,
        // 运维人员电话
        var operatorPhone : String? =null,
        // 时间
        var correctTime:String?=null
)
