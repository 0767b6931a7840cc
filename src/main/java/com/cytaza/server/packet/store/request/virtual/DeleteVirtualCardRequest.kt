/*
 * Carries one nullable virtual card id, null by default, in a Request subclass.
 */
package com.cytaza.server.packet.store.request.virtual

import com.cytaza.server.packet.store.request.common.Request

data class DeleteVirtualCardRequest(
    var virtualCardId: Long? = null
) : Request()
