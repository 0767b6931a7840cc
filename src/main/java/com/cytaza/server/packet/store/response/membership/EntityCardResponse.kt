package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.response.common.Response

/**实体会员卡号
 */
data class EntityCardResponse(
        var entityCardNum: String? = null
) : Response()
