/*
 * Pairs a nullable virtualCardId with a nullable list of targetUid values, both null by default.
 */
package com.cytaza.server.packet.store.request.virtual

import com.cytaza.server.packet.store.request.common.Request

data class SendVirtualCardRequest(
    var virtualCardId: Long? = null,
    var targetUid: List<Long>? = null
) : Request()
