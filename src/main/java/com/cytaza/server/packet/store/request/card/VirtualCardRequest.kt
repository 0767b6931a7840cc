/*
 * Pairs a nullable cardId with a nullable cardPwd string in a Request subclass.
 */
package com.cytaza.server.packet.store.request.card

import com.cytaza.server.packet.store.request.common.Request

data class VirtualCardRequest(
    var cardId: Long? = null,
    var cardPwd: String? = null
): Request()
