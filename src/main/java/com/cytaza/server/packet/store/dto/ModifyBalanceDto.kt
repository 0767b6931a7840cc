/*
 * Serializable balance change record holding the reviser, creation time and amount as strings.
 */
package com.cytaza.server.packet.store.dto

import android.text.TextUtils
import java.io.Serializable

data class ModifyBalanceDto(
    var reviser: String? = null,
    var createTime: String? = null,
    var modifyAmount: String? = null
) : Serializable {
    fun getShowAmount(): String? {
        // A null or empty modifyAmount shows as "0"; otherwise it is returned unchanged.
        return if (TextUtils.isEmpty(modifyAmount)) {
            "0"
        } else {
            modifyAmount
        }
    }

}
