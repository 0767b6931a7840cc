/*
 * Response carrying a created group's id, which defaults to null.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.response.common.Response

data class CreateNewGroupRes(
    private val groupId: Long? = null
) : Response()
