package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * 锁定账户的请求
 */
data class StoreUserLockRequest(
    var id: Long? = null, // 目标id
    var locking: Int? = null,
) : Request()
