/*
 * Holds a store withdrawal request: amount, withdrawal method and target account, each nullable
 * with a null default.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.constant.AppWithdrawMethod
import com.cytaza.server.packet.store.request.common.Request

data class StoreWithdrawRequest(


        var amount: Long? = null,

        var withdrawMethod: AppWithdrawMethod? = null,

        var withdrawAccount: String? = null
) : Request()
