/*
 * Holds an article's editable parts as nullable Request fields.
 */
package com.cytaza.server.packet.store.request.article

import com.cytaza.server.packet.store.request.common.Request

/**
 * Every field defaults to null, so the class can be built with any subset of values set.
 */
data class EditArticleRequest(
        //文章id，可以有，可以没有
        var articleId: Long? = null,
        //标题
        var title: String? = null,
        //封面
        var cover: String? = null,
        //简介
        var summary: String? = null,
        //文本内容
        var content: String? = null) : Request()
