/*
 * Response with three nullable fields, all defaulting to null, so no-argument construction works.
 */
package com.cytaza.server.packet.store.response.withdraw

import com.cytaza.server.packet.store.response.common.Response

data class CheckWithDrawResponse(
    var withdrawEnable: Int? = null,
    var servicePhone: String? = null,
    var disableHint: String? = null
) : Response()
