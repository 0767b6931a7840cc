package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 门店用户信息编辑请求
 */
data class StoreUserEditRequest(
    var avatar: String? = null, // 头像
    var nickName: String? = null,
    var bio: String? = null,  // 个人说明

) : Request()
