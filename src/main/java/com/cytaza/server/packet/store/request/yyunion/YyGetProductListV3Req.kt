package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

//YY商品
data class YyGetProductListV3Req(
        var productName: String?,
        var page: Int,
        var size: Int
) : Request()
