package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 通过短信验证码修改密码
 */
data class StoreUserChangePwdRequest(
    var targetId: Long? = null,  //修改的目标id
    var newPwd: String? = null,
    var smsCode: String? = null
) : Request()
