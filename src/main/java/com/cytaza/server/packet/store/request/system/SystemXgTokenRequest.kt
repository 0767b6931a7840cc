/*
 * Holds one nullable token string, null by default, so the no-argument constructor works.
 */
package com.cytaza.server.packet.store.request.system

import com.cytaza.server.packet.store.request.common.Request

data class SystemXgTokenRequest(

    /**
     * 信鸽token
     */
    var token: String? = null
) : Request()
