/*
 * Response pairing an optional YyBankInfo list with canAddBank, which defaults to 0 rather than
 * null.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyBankCardListV3Response(
    var canAddBank: Int = 0,
    var resList: List<YyBankInfo>? = null
) : Response()
