/*
 * Holds a required list of card ids and does not extend Request.
 */
package com.cytaza.server.packet.store.request.yyunion

data class YyAddGiftV3Req(
        var cardIdList: List<Long>
)
