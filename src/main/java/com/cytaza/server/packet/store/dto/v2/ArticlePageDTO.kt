/*
 * Carries one article's listing fields as nullable, mutable properties and implements
 * Serializable.
 */
package com.cytaza.server.packet.store.dto.v2

import java.io.Serializable

/**
 * Every property defaults to null, so a no-argument constructor exists and callers may set fields
 * one by one.
 */
data class ArticlePageDTO (
    /**
     * 文章id
     */
     var articleId: Long? = null,

    /**
     * 文章创建时间
     */
     var createTime: String? = null,

    /**
     * 文章标题
     */
     var title: String? = null,


    /**
     * 文章封面图
     */
     var cover: String? = null,

    /**
     * 文章简介
     */
     var summary: String? = null,

    /**
     * 阅读数量
     */
     var readNum: Int? = null,
    /**
     * 是否为推送文章
     */
     var isPush: Int? = null,

    ) : Serializable
