/*
 * Carries a nullable push token string, null by default, in a Request subclass.
 */
package com.cytaza.server.packet.store.request.v2.system

import com.cytaza.server.packet.store.request.common.Request

data class SetPushTokenRequest(
    var token: String? = null
) : Request()
