/*
 * Response subclass carrying one optional yyInfo payload, null until set.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyStoreCommonResponse(

    var yyInfo: YyStoreCommonInfoDto? = null

) : Response()
