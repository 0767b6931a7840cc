package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 *  修改密码
 */
data class StoreUserChangePasswordRequest(
    var rawPassword: String? = null, //原密码
    var newPassword: String? = null, //新密码
) : Request()
