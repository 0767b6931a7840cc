package com.cytaza.server.packet.store.request.common

/**
 * 短信重置密码
 */
data class ResetPwdBySmsRequest(
    var phone: String? = null,
    var smsCode: String? = null,
    var password: String? = null // 新密码
) : Request()
