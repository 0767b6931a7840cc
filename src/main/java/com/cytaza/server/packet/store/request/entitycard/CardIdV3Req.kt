/*
 * Request payload carrying one nullable card id, compared by value.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class CardIdV3Req(var cardId: Long?) : Request()
