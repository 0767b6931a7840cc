/*
 * Holds only a device id, status picture and coordinates; no defaults, so callers pass all four.
 */
package com.cytaza.server.packet.store.dto.v2

data class IotListLiteDTO(
    var iotId: Long?,
    var iotStatusPic: String?,
    var latitude: Double?,
    var longitude: Double?
)
