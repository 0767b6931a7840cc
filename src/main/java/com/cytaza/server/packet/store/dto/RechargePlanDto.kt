/*
 * Holds one recharge plan as a Response subtype; every field defaults to null, so it can be built
 * empty and filled later, except visibleTitle, which is read-only.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response

data class RechargePlanDto(
    var rechargePlanId: Long? = null,//ID
    var concessionName: String? = null,// 优惠标题
    var amount: Long? = null,// 金额
    var rechargeAmount: Long? = null,// 充值金额
    var addText: String? = null,// 赠送金额描述
    var sortLevel: Int? = null,// 显示顺序
    val visibleTitle: String? = null,// 显示标题
    var userVisible: Int? = null,//用户是否可见
    var staffVisible: Int? = null//员工是否可见
) : Response()
