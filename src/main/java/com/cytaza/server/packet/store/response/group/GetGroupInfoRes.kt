/*
 * Bundles a group's admin id, name, member count, member DTO list and integer notice; membersNum
 * is stored separately, so nothing here keeps it equal to the list size.
 */
package com.cytaza.server.packet.store.response.group

import com.cytaza.server.packet.store.dto.GroupMemberDto
import com.cytaza.server.packet.store.response.common.Response

data class GetGroupInfoRes(
        var adminId: Long? = null,
        var groupName: String? = null,
        var membersNum: Int? = null,
        var groupMemberList: List<GroupMemberDto>? = null,
        var groupNotice: Int? = null): Response()
