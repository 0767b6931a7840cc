/*
 * Holds the fields for adding or editing a recharge plan detail and converts them to and from JSON
 * with Gson, using the property names as keys.
 */
package com.cytaza.server.packet.store.request.recharge_discount

import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

data class AddOrEditRechargePlanDetailRequest(
    /**
     * 价格id
     */
    var rechargePlanId: Long,
    /**
     * 充电优惠名称
     */
    var concessionName: String,
    /**
     * 充电金额
     */
    var amount: Long,
    /**
     * 赠送金额
     */
    var rechargeAmount: Long,
    /**
     * 文案
    */
    var addText: String,
    /**
     * 排序等级
     */
    var sortLevel: Int
) : Request() {

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(jsonString: String): AddOrEditRechargePlanDetailRequest =
            Gson().fromJson(jsonString, AddOrEditRechargePlanDetailRequest::class.java)
    }
}
