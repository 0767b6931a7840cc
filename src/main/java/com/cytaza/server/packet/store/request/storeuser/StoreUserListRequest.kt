package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 门店用户列表请求
 */
data class StoreUserListRequest(
    var keyWord: String? = null,
    var containSelf: Int = 0,  // 是否包含自己，默认0
) : Request()
