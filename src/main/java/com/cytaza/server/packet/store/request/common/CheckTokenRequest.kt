/*
 * Wraps a single nullable token string in a Request subclass for callers to fill.
 */
package com.cytaza.server.packet.store.request.common

data class CheckTokenRequest(
    var token: String? = null
) : Request()
