package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response
import com.google.gson.Gson

/**
 * Store and pay auth response
 */
data class StorePayAuthResponse(
        /** 商户号绑定信息 */
        var storeAuthBean: StoreAuthBean? = null,
        /** 微信信息 */
        var payAuthBean: PayAuthBean? = null,
        /** 认证信息 */
        var authStatus: Int? = null,
        /** 拒绝原因 */
        var refuseReason: String? = null
) : Response() {

    /**
     * Gson leaves null fields out by default, so unset parts are missing from the JSON.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {

        @JvmStatic
        fun parseJsonString(json: String?): StorePayAuthResponse {
            // A null or empty input gives an empty response with every field null instead of
            // failing, so callers need no separate null check.
            return if (json != null) {
                Gson().fromJson(json, StorePayAuthResponse::class.java) ?: StorePayAuthResponse()
            } else {
                StorePayAuthResponse()
            }
        }
    }

}
