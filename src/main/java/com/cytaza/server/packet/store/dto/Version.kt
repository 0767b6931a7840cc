/*
 * Describes the newest app version for one channel as a Serializable value whose fields are all
 * nullable and default to null.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppChannel
import java.io.Serializable

/**
 * Equality compares all six fields, time included.
 */
data class Version(
        /** 最新版本号 */
        var versionCode: Int? = null,
        /** 最新版本 */
        var versionName: String? = null,
        /** 渠道 */
        var channel: AppChannel? = null,
        /** 更新链接 */
        var url: String? = null,
        /** 版本信息 */
        var about: String? = null,
        /** 更新时间 */
        var time: String? = null
) : Serializable
