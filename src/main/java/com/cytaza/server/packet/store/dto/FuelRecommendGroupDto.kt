/*
 * Holds a group name, a sort level and two id fields kept as plain strings.
 */
package com.cytaza.server.packet.store.dto

data class FuelRecommendGroupDto(
    var groupName: String? = null,
    var productIds: String? = null,
    var productNewIds: String? = null,
    var sortLevel: Int? = null
)
