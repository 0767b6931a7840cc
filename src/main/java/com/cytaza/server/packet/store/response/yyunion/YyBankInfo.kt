/*
 * Holds one bank card's display and binding details as a mutable record.
 */
package com.cytaza.server.packet.store.response.yyunion

import java.io.Serializable

/**
 * Every field except isAdd defaults to null, so an empty instance is valid, and Serializable
 * allows Java serialization.
 */
data class YyBankInfo(

    var bankBgColor: String? = null,

    var bankLogo: String? = null,

    var bankName: String? = null,

    var bankSortName: String? = null,

    var cardId: Long? = null,

    var isCompanyAccount: Int? = null,

    var bindTime: String? = null,

    var bindPhone: String? = null,

    var showBankInfo: String? = null,

    var bankCardNo: String? = null,

    var cardNo: String? = null,

    var isAdd: Boolean = false
): Serializable
