/*
 * Request payload pairing a product id with an on-sale value.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyEditOnSaleV3Req(
        var onSale: Int,
        var productId: Long
) : Request()
