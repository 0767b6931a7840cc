/*
 * Gathers phone, smsCode, password and storeName, all nullable, with loginType and version
 * defaulting to LoginType.UNKNOWN and -1.
 */
package com.cytaza.server.packet.store.request.common

import com.cytaza.server.packet.store.constant.LoginType

data class RegNewStoreRequest(
    var phone: String? = null,
    var smsCode: String? = null,
    var password: String? = null,
    var storeName: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var version: Int = -1
) : Request()
