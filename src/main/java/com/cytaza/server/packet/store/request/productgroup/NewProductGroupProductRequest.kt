/*
 * Request that describes one product group entry through pgpId, group id, product id, sortLevel
 * and productModel. Every field defaults to null, so callers set only what they need.
 */
package com.cytaza.server.packet.store.request.productgroup

import com.cytaza.server.packet.store.request.common.Request

data class NewProductGroupProductRequest(var pgpId: Long? = null, var productGroupId: Long? = null,
                                         var productId: Long? = null, var sortLevel: Int? = null,
                                         var productModel: String? = null) : Request()
