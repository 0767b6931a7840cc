/*
 * Pairs a commission list with a Long total; both are nullable with no defaults, so both must be
 * passed.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyCommissionDto
import com.cytaza.server.packet.store.response.common.Response

data class YyGetCommissionListV3Res(
        var resList: List<YyCommissionDto>?,
        var total: Long?
): Response()
