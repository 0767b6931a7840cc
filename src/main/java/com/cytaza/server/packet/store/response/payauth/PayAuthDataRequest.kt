/*
 * Request payload for payment authorization that round-trips through JSON with Gson. Individual
 * identity fields and a nested business DTO sit side by side, and storeType defaults to
 * SELF_EMPLOYED.
 */
package com.cytaza.server.packet.store.response.payauth

import com.cytaza.server.packet.store.dto.BusinessPayAuthDto
import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

data class PayAuthDataRequest(

    var storeType: String? = "SELF_EMPLOYED",

//    个人认证信息开始
    var legalName: String? = null,
    var legalCardNumber: String? = null,
    var legalPhone: String? = null,
    var idCardFront: String? = null,
    var idCardBack: String? = null,
//    个人认证信息结束

//    企业信息开始
    var businessAuthdto: BusinessPayAuthDto? = null,
//    企业信息结束

    var payAuthStatus: String? = null,
    var refuseReason: String? = null
) : Request() {
    /**
     * Serializes the whole object, including the nested business DTO; by default, Gson leaves out
     * fields that are null.
     */
    fun toJsonString(): String {
        return Gson().toJson(this);
    }

    companion object {
        @JvmStatic
        fun parseJsonString(json: String?): PayAuthDataRequest {
            // Gson returns null for null or empty input, so the elvis falls back to a fresh
            // default instance.
            return Gson().fromJson(json, PayAuthDataRequest::class.java) ?: PayAuthDataRequest();
        }
    }
}
