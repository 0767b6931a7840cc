/*
 * Carries a client string and an integer version code; both default to null.
 */
package com.cytaza.server.packet.store.request.common

data class RequestCheckUpdate(
    var client: String? = null,
    var versionCode: Int? = null
) : Request()
