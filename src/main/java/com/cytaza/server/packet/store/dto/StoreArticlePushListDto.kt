package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * <p>
 * 门店推送消息
 * </p>
 */
data class StoreArticlePushListDto(var articleList: List<StoreArticleListDto> = ArrayList(0), var pushTime: String? = null) : Serializable {
}
