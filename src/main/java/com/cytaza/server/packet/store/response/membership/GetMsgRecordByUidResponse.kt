/*
 * Carries message records in resList and a total count, extending the shared Response type.
 */
package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.dto.MessageRecordDto
import com.cytaza.server.packet.store.response.common.Response

data class GetMsgRecordByUidResponse(
        var resList: List<MessageRecordDto>? = null,
        var total: Long? = null
) : Response()
