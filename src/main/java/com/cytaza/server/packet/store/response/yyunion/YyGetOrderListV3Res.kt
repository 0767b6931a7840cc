/*
 * Pairs a Long total with an order list; unlike the fans and commission replies, total comes
 * first, so positional calls must match.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyOrderDto
import com.cytaza.server.packet.store.response.common.Response

data class YyGetOrderListV3Res(
        var total: Long?,
        var resList: List<YyOrderDto>?
): Response()
