/*
 * Carries a nullable list of article ids, where null and an empty list stay distinct values.
 */
package com.cytaza.server.packet.store.request.article

import com.cytaza.server.packet.store.request.common.Request

data class PushArticlesToUserRequest(var articleIds: List<Long>? = null) : Request()
