package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.SearchProductDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 搜索商品列表
 */
data class YySearchProductListV3Res(
    var total: Long?,
    var resList: List<SearchProductDto>?
) : Response()
