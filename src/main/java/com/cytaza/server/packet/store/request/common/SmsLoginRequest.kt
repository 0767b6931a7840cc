/*
 * Carries a phone and SMS code for login, with loginType defaulting to UNKNOWN and version to -1.
 */
package com.cytaza.server.packet.store.request.common

import com.cytaza.server.packet.store.constant.LoginType

data class SmsLoginRequest(
        var phone: String? = null,
        var smsCode: String? = null,
        var loginType: LoginType = LoginType.UNKNOWN,
        var version: Int = -1
) : Request()
