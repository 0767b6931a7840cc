/*
 * Holds only a nullable cardId as a Request subclass, null until set.
 */
package com.cytaza.server.packet.store.request.card

import com.cytaza.server.packet.store.request.common.Request

data class GiftVirtualCardRequest(
    var cardId: Long? = null
): Request()
