package com.cytaza.server.packet.store.dto

/**
 * 银行账号信息
 */
data class BusinessBankAccountInfo(
        var accountBank: String? = null,
        var accountName: String? = null,
        var accountNumber: String? = null,
        var bankAccountType: Int = 2,
        var bankAddressCode: String? = null,
        var bankAddressCodeName: String? = null,
        var bankBranchId: String? = null,
        var bankName: String? = null
)
