/*
 * Request pairing an AppServiceType with a nullable Int enable value.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.constant.AppServiceType
import com.cytaza.server.packet.store.request.common.Request

/**
 * Both fields default to null.
 */
data class StoreServiceRequest(
    var type: AppServiceType? = null,
    var enable: Int? = null
): Request()
