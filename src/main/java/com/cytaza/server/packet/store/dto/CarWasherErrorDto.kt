package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * 洗车机报错信息实体DTO
 */
data class CarWasherErrorDto(
        /**
         * 报错信息
         */
        var errorMessage: String? = null,

        /**
         * 报错时间
         */
        var createTime: String? = null,
): Serializable
