/*
 * Paged gift-list request with a nullable cardName, page and size.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetGiftListV3Req(
        var cardName: String?,
        var page: Int,
        var size: Int
) : Request()
