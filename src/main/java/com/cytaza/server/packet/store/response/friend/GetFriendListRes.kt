/*
 * Response holding a mutable friend list that starts empty until entries are added.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.dto.FriendInfoDto
import com.cytaza.server.packet.store.response.common.Response

data class GetFriendListRes(
    var friendInfoList: MutableList<FriendInfoDto> = mutableListOf()
) : Response()
