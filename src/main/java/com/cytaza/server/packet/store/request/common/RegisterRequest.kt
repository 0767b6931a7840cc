package com.cytaza.server.packet.store.request.common

/**
 * 注册请求
 */
data class RegisterRequest(
    var phone: String? = null, // 手机号
    var smsCode: String? = null, // 短信验证码
    var password: String? = null // 密码
) : Request()
