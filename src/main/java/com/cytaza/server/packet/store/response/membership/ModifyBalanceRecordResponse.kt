/*
 * Carries balance-change records and a total with phone, nickname, avatar and balance; getShow
 * accessors map null or empty values to display defaults.
 */
package com.cytaza.server.packet.store.response.membership

import android.text.TextUtils
import com.cytaza.server.packet.store.dto.ModifyBalanceDto
import com.cytaza.server.packet.store.response.common.Response

/**修改会员余额
 */
data class ModifyBalanceRecordResponse(
        var phoneNum: String? = null,
        var nickName: String? = null,
        var avatar: String? = null,
        var balance: String? = null,
        var total: Long? = null,
        var resList: List<ModifyBalanceDto>? = null,
) : Response() {

    fun getShowAvatar(): String? {
        return if (TextUtils.isEmpty(avatar)) "" else avatar
    }

    fun getShowNickname(): String? {
        return if (TextUtils.isEmpty(nickName)) "" else nickName
    }

    /**
     * Whitespace-only text is not empty to TextUtils.isEmpty, so it passes through as is.
     */
    fun getShowPhoneNumber(): String? {
        return if (TextUtils.isEmpty(phoneNum)) "" else phoneNum
    }

    /**
     * Balance defaults to "0" rather than "", so null yields "0".
     */
    fun getShowBalance(): String? {
        return if (TextUtils.isEmpty(balance)) "0" else balance
    }
}
