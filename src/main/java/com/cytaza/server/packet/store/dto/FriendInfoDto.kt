/*
 * Holds a friend's profile and remark; it is Serializable, and every field defaults to null.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class FriendInfoDto(
    var userId: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var friendConfirmation: Int? = null,
    /**
     * 好友备注
     * */
    var remark: String? = null
) : Serializable
