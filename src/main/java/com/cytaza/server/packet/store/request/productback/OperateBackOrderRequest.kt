/*
 * Request that pairs a back order id with an integer isAgree value; both are nullable and default
 * to null.
 */
package com.cytaza.server.packet.store.request.productback

import com.cytaza.server.packet.store.request.common.Request

data class OperateBackOrderRequest(var productBackOrderId: Long? = null, var isAgree: Int? = null) : Request()
