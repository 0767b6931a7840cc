/*
 * Request carrying a card number and two phone fields, all nullable strings defaulting to null.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class GetAddBankVerificationCodeV3Req(

        /** 银行卡号  */
        var cardNo: String? = null,

        /** 手机号  */
        var phoneNumber: String? = null,

        /** 手机号  */
        var phoneNum: String? = null

) : Request()
