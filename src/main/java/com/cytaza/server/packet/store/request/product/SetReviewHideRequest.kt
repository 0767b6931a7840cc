package com.cytaza.server.packet.store.request.product

import com.cytaza.server.packet.store.request.common.Request

/**
 * 设置商品评论隐藏或显示
 */
data class SetReviewHideRequest (

        /**
         * 评论编号
         */
        var reviewId : Long? = null,

        /**
         * 隐藏
         */
        var isHide : Int? = null

) : Request()
