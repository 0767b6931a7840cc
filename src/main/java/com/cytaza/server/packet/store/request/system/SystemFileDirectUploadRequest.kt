package com.cytaza.server.packet.store.request.system

import com.cytaza.server.packet.store.constant.AppFileType
import com.cytaza.server.packet.store.request.common.Request

/**
 * 文件直传
 */
data class SystemFileDirectUploadRequest(
    /**
     * 业务前缀
     */
    var type: AppFileType? = null,
    /**
     * 原始文件名
     */
    var oname: String? = null,
    /**
     * 后缀名
     */
    var suffix: String? = null
) : Request()
