/*
 * Response holding ProductReviewDto items, starting as an empty list, and a nullable total that is
 * not derived from the list's size.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.dto.ProductReviewDto
import com.cytaza.server.packet.store.response.common.Response

data class ProductReviewPageResponse (
        var resList :List<ProductReviewDto> = arrayListOf(),
        var total:Long? = null
): Response()
