/*
 * Request body that carries a single back order id, which is nullable and defaults to null.
 */
package com.cytaza.server.packet.store.request.productback

import com.cytaza.server.packet.store.request.common.Request

data class GetBackOrderInfoRequest(var productBackOrderId: Long? = null) : Request()
