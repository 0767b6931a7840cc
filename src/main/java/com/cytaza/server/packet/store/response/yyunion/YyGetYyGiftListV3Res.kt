package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyGiftDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取yy礼物列表
 */
data class YyGetYyGiftListV3Res(
    /**
     * 结果列表
     */
    var resList: List<YyGiftDto>?,

    /**
     * 总数量
     */
    var total: Long?
) : Response()
