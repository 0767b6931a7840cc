/*
 * Request body naming one car washer by id, which may be left null.
 */
package com.cytaza.server.packet.store.request.washer

import com.cytaza.server.packet.store.request.common.Request

data class CarWasherRequest(
        var carWasherId: Long? = null
) : Request()
