/*
 * Request with a date range given as Long values, plus paging.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

/**
 * No field has a default, so every value must be supplied when constructing.
 */
data class ShopFlowRecordBV3Req(
        /** 开始时间  */
        var beginDate: Long,

        /** 结束时间  */
        var endDate: Long,

        /** 页码  */
        var page: Int,

        var size: Int
) : Request()
