/*
 * Wraps a single nullable article id in a Request, null unless set.
 */
package com.cytaza.server.packet.store.request.article

import com.cytaza.server.packet.store.request.common.Request

data class ArticleRequest(var articleId: Long? = null) : Request()
