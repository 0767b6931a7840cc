/*
 * Response bundling chat groups, friends and stores into three mutable lists in one reply.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.dto.ChatGroupInfoDto
import com.cytaza.server.packet.store.dto.FriendInfoDto
import com.cytaza.server.packet.store.dto.StoreInfoDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * Each list starts empty and is a var, so unfilled categories stay empty.
 */
data class GetDirectoriesInfoRes(
    var chatGroupInfoList: MutableList<ChatGroupInfoDto> = mutableListOf(),
    var friendInfoList: MutableList<FriendInfoDto> = mutableListOf(),
    var storeInfoList: MutableList<StoreInfoDto> = mutableListOf()
) : Response()
