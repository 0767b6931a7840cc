/*
 * Response with a user's id, nickname and avatar, all null by default.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.response.common.Response

data class GetSimpleUserInfoResponse(
    var id: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null
) : Response()
