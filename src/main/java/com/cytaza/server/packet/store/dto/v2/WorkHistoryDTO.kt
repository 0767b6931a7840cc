/*
 * Serializable record of one work shift's on and off times and whether it is current.
 */
package com.cytaza.server.packet.store.dto.v2

import java.io.Serializable

data class WorkHistoryDTO(
    var workId       : Long? = null,
    var onWorkTime   : Long? = null,
    var offWorkTime  : Long? = null,
    var nowWorking   : Int? = null        //1-是
)
    : Serializable {

}
