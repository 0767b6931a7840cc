package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.Request

/**
 * 添加设备到小区
 */
data class CommunityAddDevicesRequest(
        var communityId: Long? = 0L,
        var deviceIds: List<Long>? = null,
        var remarks: String? = null,
) : Request()
