/*
 * Holds one fuel price record, and every field is nullable with a null default.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.FuelType

data class FuelPriceDto(
    var storeFuelPricesId: Long? = null,
    var fuelType: FuelType? = null,
    var priceLiters: Long? = null,
    var addPoint: Long? = null
)
