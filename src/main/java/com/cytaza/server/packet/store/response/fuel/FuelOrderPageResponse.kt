/*
 * Returns one page of fuel orders with their total count; resList defaults to an empty list, while
 * total stays null.
 */
package com.cytaza.server.packet.store.response.fuel

import com.cytaza.server.packet.store.dto.FuelOrderListDto
import com.cytaza.server.packet.store.response.common.Response

data class FuelOrderPageResponse(
    var resList: List<FuelOrderListDto> = ArrayList(0),
    var total: Long? = null
) : Response()
