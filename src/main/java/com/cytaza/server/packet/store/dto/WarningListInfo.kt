/*
 * Summarises one warning entry and converts it to and from JSON with Gson.
 */
package com.cytaza.server.packet.store.dto

import com.google.gson.Gson

data class WarningListInfo(
    // 预警Id
    var warningId: Long? = null,
    // 昵称
    var nickName: String? = null,
    // 加油量 单位升
    var totalOilLiters: Double? = null,
    // 加油次数
    var orderNum: Int? = null
) {
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(jsonString: String?): WarningListInfo {
            // Gson yields null for null or empty input, and a default instance with all fields
            // null replaces it.
            return Gson().fromJson(jsonString, WarningListInfo::class.java) ?: WarningListInfo()
        }
    }
}
