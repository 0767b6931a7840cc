/*
 * Holds only a product's id, name and main picture.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * All three properties default to null.
 */
data class ProductSimple(
    var id: Long? = null,
    var productName: String? = null,
    var productMainPic: String? = null
): Serializable
