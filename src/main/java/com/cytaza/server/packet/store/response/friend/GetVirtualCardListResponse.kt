/*
 * Response pairing a virtual card list, initially empty, with a total that defaults to null.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.dto.UserVirtualCardDto
import com.cytaza.server.packet.store.response.common.Response

data class GetVirtualCardListResponse(
    var virtualCardList: MutableList<UserVirtualCardDto> = mutableListOf(),
    var total: Long? = null
) : Response()
