/*
 * Holds one nullable target uid; the null default lets it be constructed without arguments.
 */
package com.cytaza.server.packet.store.request.system

import com.cytaza.server.packet.store.request.common.Request

data class ChatToUserRequest(
    //要聊天的uid
    var targetUid:Long?=null
):Request()
