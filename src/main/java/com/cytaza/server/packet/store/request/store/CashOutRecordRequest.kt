/*
 * Holds paging parameters, page number and page size, for a request.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

/**
 * Both fields default to 0, so a no-argument constructor exists.
 */
data class CashOutRecordRequest(
    /**
     * 页码
     */
    var page: Int = 0,

    /**
     * 页大小
     */
    var size: Int = 0
) : Request()
