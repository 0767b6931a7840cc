package com.cytaza.server.packet.store.request.membership

/**
 * 会员所属社区
 */
data class MemberCommunityRequest(
    var communityId: Long?,
    var uid: Long
)
