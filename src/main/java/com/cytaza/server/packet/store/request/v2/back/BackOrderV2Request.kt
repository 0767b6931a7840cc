/*
 * Request body that names a single return order by its id, which defaults to null.
 */
package com.cytaza.server.packet.store.request.v2.back

import com.cytaza.server.packet.store.request.common.Request

data class BackOrderV2Request(
    // 退货单id
    var productBackOrderId: Long? = null
) : Request()
