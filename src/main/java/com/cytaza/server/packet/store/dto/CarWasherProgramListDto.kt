/*
 * Carries one car washer program's id and name, both nullable.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class CarWasherProgramListDto(
    var programId: Long? = null,
    var programName: String? = null
) : Serializable {
}
