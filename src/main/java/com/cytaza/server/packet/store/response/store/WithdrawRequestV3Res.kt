/*
 * Wraps one nullable cashOutId in a Response, null until set.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

data class WithdrawRequestV3Res(
    var cashOutId: Long? = null
) : Response()
