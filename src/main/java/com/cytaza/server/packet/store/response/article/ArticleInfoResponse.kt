package com.cytaza.server.packet.store.response.article

import com.cytaza.server.packet.store.response.common.Response

/**
 * 推文信息详情 Response
 */
data class ArticleInfoResponse(
    var articleId: Long? = null,
    var title: String? = null,
    var summary: String? = null,
    var cover: String? = null,
    var createTime: String? = null,
    var content: String? = null,
    var modifyTime: String? = null
) : Response()
