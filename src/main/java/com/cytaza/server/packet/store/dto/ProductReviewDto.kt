/*
 * Combines a review's own fields with a product name, a product picture and a nickName in one
 * serializable object.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * createTime is kept as a String and isHide as an Int, and neither is parsed or checked here.
 */
data class ProductReviewDto(
    var reviewId : Long? = null,
    var productId:Long? = null,
    var uid:Long? = null,
    var score:Int? = null,
    var note:String? = null,
    var img:String? = null,
    var createTime:String? = null,
    var isHide:Int? = null,
    var productName : String? = null,
    var productMainPic:String? = null,
    var nickName:String? = null
): Serializable
