package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.dto.EntityCardDto
import com.cytaza.server.packet.store.response.common.Response

/**会员卡列表
 */
data class EntityCardListResponse(
        var resList: MutableList<EntityCardDto>? = null
) : Response()
