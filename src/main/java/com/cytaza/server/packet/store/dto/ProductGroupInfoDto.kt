/*
 * Serializable product group: an id, a name and the list of its product entries.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class ProductGroupInfoDto(

        var groupId: Long? = null,
        var groupName: String? = null,
        var pgpList:List<ProductGroupProductDto>?=null
) : Serializable
