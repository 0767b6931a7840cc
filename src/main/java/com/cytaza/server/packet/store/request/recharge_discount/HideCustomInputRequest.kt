/*
 * Wraps one integer flag about hiding custom input in a Request and converts it to and from JSON
 * with Gson, keyed by property name.
 */
package com.cytaza.server.packet.store.request.recharge_discount

import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

data class HideCustomInputRequest(
    var hideCustomInput: Int
) : Request() {

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(jsonString: String): HideCustomInputRequest =
            Gson().fromJson(jsonString, HideCustomInputRequest::class.java)
    }
}
