/*
 * Response with a ProductBase list and a total; neither has a default, so callers must pass both,
 * though either may be null.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.dto.ProductBase
import com.cytaza.server.packet.store.response.common.Response

data class RecommendProductSearchResponse(
    var list: List<ProductBase>?,
    var total: Long?
) : Response()
