/*
 * Response payload that describes a shop: its account, creation time, role and two Long amounts,
 * plus individual identity fields and a nested business DTO.
 */
package com.cytaza.server.packet.store.response.payauth

import com.cytaza.server.packet.store.dto.BusinessPayAuthDto
import com.cytaza.server.packet.store.response.common.Response

data class ShopInfoResponse(
    var storeType: String? = "SELF_EMPLOYED",
    var shopAccount: String? = null,
    var createTime: String? = null,
    var role: String? = null,
    var accountTotalAmount: Long? = null,
    var availableBalance: Long? = null,
//    个人认证信息开始
    var shopName: String? = null,
    var legalName: String? = null,
    var idCardNumber:String? = null,
    var idCardFront: String? = null,
    var idCardBack: String? = null,
//    个人认证信息结束

//    企业信息开始
    var businessAuthdto: BusinessPayAuthDto? = null
//    企业信息结束
) : Response()
