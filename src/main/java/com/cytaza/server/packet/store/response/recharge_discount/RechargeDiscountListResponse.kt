/*
 * Holds recharge plans, a total count and a hideCustomInput flag; only total has a default, 0.
 */
package com.cytaza.server.packet.store.response.recharge_discount

import com.cytaza.server.packet.store.dto.RechargePlanDto
import com.cytaza.server.packet.store.response.common.Response

data class RechargeDiscountListResponse(
        var resList: List<RechargePlanDto>?,
        var total: Long? = 0,
        var hideCustomInput: Int?
): Response()
