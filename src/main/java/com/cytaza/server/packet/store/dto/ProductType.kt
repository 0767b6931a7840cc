/*
 * Holds a serializable product type record whose four fields are all nullable and default to null.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/***
 *  功能  : 产品类型
 */
data class ProductType(
    var id: Long? = null,
    var pid: Long? = null,
    var name: String? = null,
    var virtual: Int? = null
) : Serializable {

    companion object {
        const val rOOT = -1L
    }
}
