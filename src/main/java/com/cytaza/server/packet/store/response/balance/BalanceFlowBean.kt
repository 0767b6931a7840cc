package com.cytaza.server.packet.store.response.balance

import java.io.Serializable

/**
 * 账户往来流水
 */
data class BalanceFlowBean(
    var recordName: String? = null,
    var recordDate: String? = null,
    var recordMoney: String? = null,
    var userNickName: String? = null
) : Serializable
