/*
 * Pairs a nullable list of message record DTOs with a separate nullable Long total that is not
 * derived from the list.
 */
package com.cytaza.server.packet.store.response.group

import com.cytaza.server.packet.store.dto.MessageRecordDto
import com.cytaza.server.packet.store.response.common.Response

data class GetMsgRecordResponse(
        var resList: List<MessageRecordDto>? = null,
        var total: Long? = null) : Response()
