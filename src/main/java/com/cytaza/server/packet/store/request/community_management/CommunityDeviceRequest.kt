package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.Request

/**
 * 小区设备请求
 */
data class CommunityDeviceRequest(
        var deviceId: Long,
        var communityId: Long,
) : Request()
