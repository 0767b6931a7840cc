package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * 商品评论分页查询请求
 */
data class ProductReviewPageRequest (

        /**
         * 评分
         */
        var score : Int? = null

) : PageRequest()
