/*
 * Response with three nullable Long counts, sell, sellOut and repo, unset by default.
 */
package com.cytaza.server.packet.store.response.product

import com.cytaza.server.packet.store.response.common.Response

data class ProductCountResponse(
    var sell: Long? = null,
    var sellOut: Long? = null,
    var repo: Long? = null
) : Response()
