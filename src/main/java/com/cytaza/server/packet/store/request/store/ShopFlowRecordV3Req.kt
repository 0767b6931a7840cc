/*
 * Paging request with an optional date range given as strings.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

/**
 * All fields have defaults: paging values 0, dates null.
 */
data class ShopFlowRecordV3Req(
        /** 页码  */
        var page: Int = 0,

        var size: Int = 0,

        /** 开始时间  */
        var beginDate: String? = null,

        /** 结束时间  */
        var endDate: String? = null
) : Request()
