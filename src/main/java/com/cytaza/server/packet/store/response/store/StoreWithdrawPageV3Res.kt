/*
 * Pairs the account balance and the amount that can be withdrawn now with a list of withdrawal
 * records in resList and a record count in total.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.dto.WithdrawInfo
import com.cytaza.server.packet.store.response.common.Response

data class StoreWithdrawPageV3Res(
    /**
     * 账户余额
     */
    var accountBalance: Long? = null,
    /**
     * 当前可提现金额
     */
    var canCashOutMoney: Long? = null,
    /**
     * 总记录数
     */
    var total: Long? = null,
    /**
     * 提现记录
     */
    var resList: List<WithdrawInfo>? = null
): Response()
