package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 门店用户添加
 */
data class StoreUserAddRequest(
    var phone: String? = null,  // 手机号
    var smsCode: String? = null  // 短信验证码
) : Request()
