/*
 * Wraps a single group id as a nullable Long in a Response.
 */
package com.cytaza.server.packet.store.response.group

import com.cytaza.server.packet.store.response.common.Response

data class NewGroupResponse( var groupId: Long? = null) : Response()
