package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * @description loading页面广告
 */
data class LoadingAdDto(
    var pictureUrl: String? = null,
    var url: String? = null,
    var forceShow: Int? = null
):Serializable
