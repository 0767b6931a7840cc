package com.cytaza.server.packet.store.request.membership

import com.cytaza.server.packet.store.request.common.Request

/**
 * 修改余额传入的RequestData
 *
 * @param modifyAmount 具体操作的金额(单位：分)
 * @param afterAmount 修改余额后的余额(单位：分)
 * @param isAdd 是否是充值 0 消费 1充值
 * @param remarks 备注
 */
data class ModifyBalanceRequest(
    var uid: Long? = null, var modifyAmount: Long? = null,
    var afterAmount: Long? = null, //如果isAdd为1，预期充值后的金额，如果为0，消费后的金额
    var isAdd: Int? = null, var concessionId: Long? = null, var remarks: String? = null,
    var communityId: Long? = null, var typeId: Long? = null
) : Request()
