/*
 * Asks for the details of one withdrawal record, chosen by cashOutId.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class WithdrawDetailV3Req(

        /**
         * 提现记录id
         */
        var cashOutId: Long? = null
) : Request()
