/*
 * Extends PageRequest with a nullable car washer id; since every field has a default, it can be
 * built with no arguments.
 */
package com.cytaza.server.packet.store.request.washer

import com.cytaza.server.packet.store.request.common.PageRequest

data class GetErrorRequest(
        var carWasherId: Long? = null
): PageRequest()
