/*
 * Carries recharge records, a total, and phone, nickname, avatar and balance; getShow accessors
 * swap null or empty values for display defaults.
 */
package com.cytaza.server.packet.store.response.membership

import android.text.TextUtils
import com.cytaza.server.packet.store.dto.RechargeInfoDto
import com.cytaza.server.packet.store.response.common.Response

/**充值记录
 */
data class GetRechargePageResponse(
        var resList: MutableList<RechargeInfoDto>? = null,
        var total: Long? = null,
        var phoneNum: String? = null,
        var nickName: String? = null,
        var avatar: String? = null,
        var balance: String? = null,
) : Response() {

    /**
     * TextUtils.isEmpty covers both null and "", so either one returns "".
     */
    fun getShowAvatar(): String? {
        return if (TextUtils.isEmpty(avatar)) "" else avatar
    }

    fun getShowNickname(): String? {
        return if (TextUtils.isEmpty(nickName)) "" else nickName
    }

    fun getShowPhoneNumber(): String? {
        return if (TextUtils.isEmpty(phoneNum)) "" else phoneNum
    }

    /**
     * Balance alone defaults to "0": null gives "0", while "12.5" comes back unchanged.
     */
    fun getShowBalance(): String? {
        return if (TextUtils.isEmpty(balance)) "0" else balance
    }
}
