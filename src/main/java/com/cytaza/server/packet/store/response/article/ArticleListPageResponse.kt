package com.cytaza.server.packet.store.response.article

import com.cytaza.server.packet.store.dto.StoreArticleListDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 推文列表分页数据
 */
data class ArticleListPageResponse(
    var resList: List<StoreArticleListDto> = ArrayList(0),
    var total: Long? = null
) : Response()
