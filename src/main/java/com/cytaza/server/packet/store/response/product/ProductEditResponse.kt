/*
 * Response pairing a ProductEdit with a productTypeDesc string; both stay null unless assigned.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.dto.ProductEdit
import com.cytaza.server.packet.store.response.common.Response

data class ProductEditResponse(
    var product: ProductEdit? = null,
    var productTypeDesc: String? = null
) : Response()
