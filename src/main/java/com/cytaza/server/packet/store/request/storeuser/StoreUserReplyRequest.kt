package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 快捷回复请求
 */
data class StoreUserReplyRequest(
    var quickReplays: String? = null  // 上传保存的内容
) : Request()
