/*
 * Paged commission-list request; eventType is nullable, while both time bounds are required.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetCommissionListReq(
        //事件类型
        var eventType: Int?,
        var startTime: Long,
        var endTime: Long,
        var page: Int,
        var size: Int
) : Request()
