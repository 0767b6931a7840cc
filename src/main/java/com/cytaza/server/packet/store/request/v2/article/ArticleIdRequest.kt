/*
 * Holds one nullable article id, null by default, extending the shared Request base.
 */
package com.cytaza.server.packet.store.request.v2.article

import com.cytaza.server.packet.store.request.common.Request

data class ArticleIdRequest(
    /** 文章配置id */
    var articleId: Long? = null
) : Request()
