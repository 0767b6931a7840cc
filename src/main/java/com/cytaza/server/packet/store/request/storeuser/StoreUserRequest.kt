/*
 * Request body naming one store account user by id.
 */
package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.request.common.Request

/**
 * The id defaults to null when the request omits it.
 */
data class StoreUserRequest(
    var id: Long? = null  // 门店账号用户id
) : Request()
