/*
 * Carries one withdrawal record in five nullable, mutable properties.
 */
package com.cytaza.server.packet.store.dto

/**
 * No defaults, so each constructor call passes all five values, nulls included.
 */
data class YyWithdrawDto(
        /** 提现金额 */
        var amount : Long?,
        /** 申请状态 */
        var applyStatus : Int?,
        /** 创建时间 */
        var createTime : String?,
        /** 状态描述 */
        var title : String?,
        /** 提现记录id */
        var withdrawId : Long?,
){
}
