/*
 * Response holding a mutable chat group list that starts empty, so callers can append entries.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.dto.ChatGroupInfoDto
import com.cytaza.server.packet.store.response.common.Response

data class GetChatGroupListRes(
    var chatGroupInfoList: MutableList<ChatGroupInfoDto> = arrayListOf()
) : Response()
