/*
 * Request that holds a single nullable pgpId, which stays null unless the caller sets it.
 */
package com.cytaza.server.packet.store.request.productgroup

import com.cytaza.server.packet.store.request.common.Request

data class ProductGroupProductRequest(var pgpId: Long? = null) : Request()
