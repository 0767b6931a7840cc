/*
 * Carries a nullable token; loginType and version default to LoginType.UNKNOWN and -1, not null.
 */
package com.cytaza.server.packet.store.request.common

import com.cytaza.server.packet.store.constant.LoginType

data class LoginByTokenRequest(
    var token: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var version: Int = -1
) : Request()
