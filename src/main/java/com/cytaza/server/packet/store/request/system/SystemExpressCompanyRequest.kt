/*
 * Holds one nullable search string for filtering, null by default, extending Request.
 */
package com.cytaza.server.packet.store.request.system

import com.cytaza.server.packet.store.request.common.Request

data class SystemExpressCompanyRequest(
    var search: String? = null
) : Request()
