package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyWithdrawDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取提现记录
 */
data class YyGetWithdrawListV3Res(
    var total: Long?,
    var resList: List<YyWithdrawDto>?
) : Response()
