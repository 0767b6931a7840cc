package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyWithdrawSumDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 提现
 */
data class YyGetWithdrawSumV3Res(
    /**
     * 提现详情
     */
    var withdrawSum: YyWithdrawSumDto?,

    /**
     * 是否成功
     */
    var isSuccess: Boolean
) : Response()
