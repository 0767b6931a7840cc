/*
 * Holds a nullable year and month, neither range-checked nor set by default.
 */
package com.cytaza.server.packet.store.request.v2.work

import com.cytaza.server.packet.store.request.common.Request

data class ListHistoryRequest(
    var year: Int? = null,
    var month: Int? = null
) : Request()
