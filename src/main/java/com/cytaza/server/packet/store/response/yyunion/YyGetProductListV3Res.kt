package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyProductDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取商品列表
 */
data class YyGetProductListV3Res(
    /**
     * 结果列表
     */
    var resList: List<YyProductDto>?,

    /**
     * 总数量
     */
    var total: Long?
) : Response()
