/*
 * Confirms one withdrawal record, picked by cashOutId, together with a verification code.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class WithdrawConfirmV3Req(

        var cashOutId: Long? = null,


        var verificationCode:String? = null

) : Request()
