package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.Request

/**
 * 查询小区下的设备列表请求包
 */
data class CommunityDeviceListRequest (
    /**
     * 小区id
     */
    var communityId: Long,
    /**
     * 是否新装
     */
    var isNewAdd: Int,
    /**
     * 关键字
     */
    var filterKey: String?
) : Request()
