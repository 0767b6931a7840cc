/*
 * Response carrying three review counts, good, middle and bad, each null until set.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.response.common.Response

data class GetReviewNumResponse (
        var goodNum:Long? = null,
        var middleNum:Long? = null,
        var badNum:Long? = null
): Response()
