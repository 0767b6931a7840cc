/*
 * Response carrying ProductRecommend entries; resList starts as an empty list, not null.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.dto.ProductRecommend
import com.cytaza.server.packet.store.response.common.Response

data class GetRecommendProductResponse (
        var resList :List<ProductRecommend> = arrayListOf()
): Response()
