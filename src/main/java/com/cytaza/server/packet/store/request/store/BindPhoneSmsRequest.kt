package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

// 绑定手机号校验
data class BindPhoneSmsRequest(
        var smsCode:String? = null,
        var withdrawId:Long? = null
): Request()
