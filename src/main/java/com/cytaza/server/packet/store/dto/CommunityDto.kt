/*
 * Extends LocationBean with a community id, a name and a selected flag that starts false.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class CommunityDto(
    var communityId: Long?,
    var communityName: String?,
    var selected: Boolean = false
) :  LocationBean(), Serializable {

}
