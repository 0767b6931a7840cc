/*
 * Holds the fields returned after login: an id, a token, profile text, an AppRoleType role and
 * several Int-valued fields, all nullable and null by default.
 */
package com.cytaza.server.packet.store.response.common

import com.cytaza.server.packet.store.constant.AppRoleType

data class LoginResponse(
    var id: Long? = null,
    var token: String? = null,
    var nickName: String? = null,
    var phone: String? = null,
    var avatar: String? = null,
    var role: AppRoleType? = null,
    var bio: String? = null,
    var isMain: Int? = null,
    var enableFuelService: Int? = null,
    var isBindAliPay: Int? = null,
    var isBindWeChat: Int? = null) : Response()
