/*
 * Names the card to unbind through two nullable ids, cardId and bankCardId.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class UnbindBankcardV3Req(
        var cardId: Long? = null,
        var bankCardId: Long? = null
) : Request()
