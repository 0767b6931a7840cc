/*
 * Pairs a fans list with a Long total; both are nullable but must be passed.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyFansDto
import com.cytaza.server.packet.store.response.common.Response

data class YyGetFansListV3Res(
        var resList: List<YyFansDto>?,
        var total: Long?
): Response()
