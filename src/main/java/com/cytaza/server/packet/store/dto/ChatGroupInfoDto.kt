/*
 * Holds a chat group's id, name, member count, notice and logo; every field defaults to null.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class ChatGroupInfoDto (
     var chatGroupId: Long? = null,
     var groupName: String? = null,
     var membersNum: Int? = null,
     var groupNotice: Int? = null,
     var groupLogo: String? = null
) : Serializable{
}
