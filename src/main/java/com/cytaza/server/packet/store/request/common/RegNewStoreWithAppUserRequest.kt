/*
 * Gathers nullable phone, smsCode and storeName with no password field; loginType and version
 * default to LoginType.UNKNOWN and -1.
 */
package com.cytaza.server.packet.store.request.common

import com.cytaza.server.packet.store.constant.LoginType

data class RegNewStoreWithAppUserRequest(
    var phone: String? = null,
    var smsCode: String? = null,
    var storeName: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var version: Int = -1
) : Request()
