/*
 * The filter defaults to null, so it can be omitted only when page and size are passed by name.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class PhysicalCardBatchListV3Req(var filter: String? = null, var page: Int, var size: Int) : Request()
