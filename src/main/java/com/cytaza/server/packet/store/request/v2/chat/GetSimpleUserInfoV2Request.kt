package com.cytaza.server.packet.store.request.v2.chat

import com.cytaza.server.packet.store.request.common.Request

/**
 * 获取用户基本信息 请求
 *
 */
data class GetSimpleUserInfoV2Request(
    /**
     * 用户id
     */
    var uid: Long? = null
) : Request()
