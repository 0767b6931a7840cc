package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.response.common.Response

/**app信息
 */
data class GetAppUserInfoResponse(
        var avatar: String? = null,
        var nickName: String? = null
) : Response()
