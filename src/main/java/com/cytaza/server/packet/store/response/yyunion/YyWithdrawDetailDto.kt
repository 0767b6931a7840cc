/*
 * Holds one withdrawal's details as mutable nullable fields, all defaulting to null, so an
 * instance can be built empty and filled one property at a time.
 */
package com.cytaza.server.packet.store.response.yyunion

data class YyWithdrawDetailDto(
    var cashOutTitle: String? = null,
    var actualAmount: Long? = null,
    var amount: Long? = null,
    var applyTime: Long? = null,
    var bankNoticeTime: Long? = null,
    // 手续费
    var fee: Long? = null,
    // 原始余额
    var originBalance: Long? = null,

    var confirmTime: Long? = null,
    var bankCardNo: String? = null,
    var showOrderNum: String? = null,
    var userName: String? = null,
    var cashOutPhone: String? = null,
    var bankName: String? = null,
    var applyStatus: Int? = null
)
