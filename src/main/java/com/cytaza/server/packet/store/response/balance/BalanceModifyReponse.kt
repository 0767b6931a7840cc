package com.cytaza.server.packet.store.response.balance

import com.cytaza.server.packet.store.dto.RechargeConcessionDto
import com.cytaza.server.packet.store.response.common.Response

/**
 * 账户余额金额编辑
 */
data class BalanceModifyReponse(
    var userBalance: Long? = null,
    var communityId: Long? = null,
    var belongCommunity: String? = null,
    var concessionList: List<RechargeConcessionDto>? = null,
    var hideInput: Int? = null,
    var freeTypeList: List<FreeTypeBean>? = null
) : Response()
