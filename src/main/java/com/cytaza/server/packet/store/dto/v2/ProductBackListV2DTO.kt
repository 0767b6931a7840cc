/*
 * Holds one row of a product back-order list as a Serializable data class: order ids, store,
 * status, product details, model, and a user's uid, nickname and avatar.
 */
package com.cytaza.server.packet.store.dto.v2

import com.cytaza.server.packet.store.constant.BackStatus
import com.cytaza.server.packet.store.constant.ProductBackMark
import java.io.Serializable

data class ProductBackListV2DTO(
        var productBackOrderId  : Long? = null,
        var showOrderNum        : String? = null,
        var storeName           : String? = null,

        var backStatus          : BackStatus? = null,      //报损状态

        var productNum          : Int? = null,                //申报商品数量
        var productName         : String? = null,            //商品名称
        var productMainPic      : String? = null,

        var uid                 : Long? = null,
        var nickName            : String? = null,
        var avatar              : String? = null,

        var productModel        : String? = null,

        var backMark            : ProductBackMark
)
    : Serializable {

}
