/*
 * Response returning muted friends and muted groups as two Long lists, both initially empty.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.response.common.Response

data class GetMuteListResponse(
    var friendMuteList: MutableList<Long> = mutableListOf(),
    var groupMuteList: MutableList<Long> = mutableListOf()
) : Response()
