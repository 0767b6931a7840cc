/*
 * Request that carries a group id and a group name, both nullable and defaulting to null.
 */
package com.cytaza.server.packet.store.request.productgroup

import com.cytaza.server.packet.store.request.common.Request

data class NewProductGroupRequest(var groupId: Long? = null, var groupName: String? = null) : Request()
