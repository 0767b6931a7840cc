package com.cytaza.server.packet.store.response.article

import com.cytaza.server.packet.store.dto.StoreArticlePushListDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取商户推送列表
 */
data class ArticlePushPageResponse(
    var resList: List<StoreArticlePushListDto> = ArrayList(0),
    var total: Long? = null
) : Response()
