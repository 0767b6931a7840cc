/*
 * Holds a member's id, two nicknames and avatar as one Java-serializable object.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class GroupMemberDto(
    var id: Long? = null,
    var nickName: String? = null,
    var groupNickName: String? = null,
    var avatar: String? = null
) : Serializable
