package com.cytaza.server.packet.store.request.common

/**
 * 短信验证码校验请求
 */
data class SMSCodeCheckRequest(
    var phone: String? = null,
    var smsCode: String? = null
) : Request()
