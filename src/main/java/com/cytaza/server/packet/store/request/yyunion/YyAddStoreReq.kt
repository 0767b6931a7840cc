/*
 * Holds identity-card fields, a name and an optional inviter phone, and converts itself to and
 * from JSON through Gson.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

data class YyAddStoreReq(
        var idCardFace: String,
        var idCardNational: String,
        var idCardNumber: String,
        var inviterPhone: String?,
        var name: String
) : Request() {
    companion object {
        @JvmStatic
        fun parseJsonString(content: String): YyAddStoreReq {
            return Gson().fromJson(content, YyAddStoreReq::class.java)
        }
    }

    fun toJsonString(): String = Gson().toJson(this)
}
