/*
 * Response carrying one nullable tranceNum string that defaults to null.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyBankCardCodeResponse(
    var tranceNum: String? = null
) : Response()
