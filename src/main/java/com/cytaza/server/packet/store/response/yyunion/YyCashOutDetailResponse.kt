/*
 * Wraps one withdrawal's detail in a Response, defaulting to null.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyCashOutDetailResponse(
    var withdrawDetail: YyWithdrawDetailDto? = null
): Response()
