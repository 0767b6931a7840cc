/*
 * Wraps a list of fuel prices as a Response; resList is null until set.
 */
package com.cytaza.server.packet.store.response.fuel

import com.cytaza.server.packet.store.dto.FuelPriceDto
import com.cytaza.server.packet.store.response.common.Response

data class FuelPricesResponse(var resList: List<FuelPriceDto>? = null) : Response()
