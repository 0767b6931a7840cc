/*
 * Serializable recharge record with amount, creation time and pay flag, plus a display amount
 * string.
 */
package com.cytaza.server.packet.store.dto

import android.text.TextUtils
import java.io.Serializable

data class RechargeInfoDto(
    var rechargeAmount: Long? = null,
    var createTime: String? = null,
    var finishPay: Int? = null
) : Serializable{
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    private var amountShow : String? = null

    fun getShowAmount() : String? {
        // TextUtils.isEmpty treats null and "" alike, so both give "0".
        return if (TextUtils.isEmpty(amountShow)) "0" else amountShow
    }
}
