/*
 * Request carrying one nullable Int flag, null when not set.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class StoreOpenRequest(
    var open: Int? = null
): Request()
