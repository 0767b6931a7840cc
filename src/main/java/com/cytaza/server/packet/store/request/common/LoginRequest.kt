/*
 * Carries nullable phone and password; loginType and version default to LoginType.UNKNOWN and -1
 * instead of null.
 */
package com.cytaza.server.packet.store.request.common

import com.cytaza.server.packet.store.constant.LoginType

data class LoginRequest(
    var phone: String? = null,
    var password: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var version: Int = -1
) : Request()
