package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取签名链接
 */
data class YyGetSignUrlV3Res(
    /**
     * 签名链接
     */
    var signUrl: String?
) : Response()
