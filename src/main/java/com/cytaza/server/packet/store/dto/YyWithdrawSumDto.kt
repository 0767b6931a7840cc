/*
 * Groups three withdrawal totals as nullable Long values.
 */
package com.cytaza.server.packet.store.dto

/**
 * Without defaults, all three totals must be given, though any may be null.
 */
data class YyWithdrawSumDto (
        /**
         *  已提现总额
         */
        var allAmount : Long?,
        /**
         *  佣金待提现
         */
        var pendingCommissionSum : Long?,
        /**
         *  可提现
         */
        var withdrawBalance : Long?
){
}
