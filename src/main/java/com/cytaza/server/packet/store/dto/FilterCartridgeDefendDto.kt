/*
 * Holds one cartridge defend record: name, operator and time, all nullable strings.
 */
package com.cytaza.server.packet.store.dto

data class FilterCartridgeDefendDto(
    var cartridgeName: String? = null,
    var operationStaff: String? = null,
    var defendTime: String? = null
)
