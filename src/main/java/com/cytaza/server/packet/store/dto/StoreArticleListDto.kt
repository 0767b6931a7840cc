/*
 * One article entry in a store list; every field defaults to null, and times are kept as strings
 * rather than parsed dates.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class StoreArticleListDto(
        var articleId: Long? = null,//文章ID
        var title: String? = null,//标题
        var summary: String? = null,//发文摘要
        var cover: String? = null,//封面图
        var createTime: String? = null,//创建时间
        var modifyTime: String? = null,//修改时间
) : Serializable
