/*
 * Response carrying a single nullable withdrawId, which defaults to null.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyApplyWithdrawV3Response(
    var withdrawId: Long? = null
) : Response()
