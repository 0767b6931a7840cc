/*
 * Wraps a single recharge plan id in a Request so it can be sent as JSON; toJsonString and the
 * static parseJsonString use Gson in opposite directions.
 */
package com.cytaza.server.packet.store.request.recharge_discount

import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

data class RechargePlanIdRequest(
    /**
     * 价格id
     */
    var rechargePlanId: Long
) : Request() {

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(jsonString: String): RechargePlanIdRequest =
            Gson().fromJson(jsonString, RechargePlanIdRequest::class.java)
    }
}
