/*
 * A mutable, all-nullable record for one product return order in a list.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.BackStatus
import java.io.Serializable

/**
 * Because it implements Serializable, BackStatus must also be serializable for instances to
 * serialize.
 */
data class ProductBackListDto(
    var productBackOrderId: Long? = null,
    var showOrderNum: String? = null,
    var storeName: String? = null,
    var backStatus: BackStatus? = null,
    var productNum: Int? = null,
    var productName: String? = null,
    var productMainPic: String? = null,
    var uid: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var productModel: String? = null,
) : Serializable
