package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.Request

/**
 * 查询小区报表的所需数据请求
 */
data class CommunityReportRequest(
        var communityId: Long,
        var requestStamp: Long,
        var isMonthly: Int,
        var isReborn: Int,
) : Request()
