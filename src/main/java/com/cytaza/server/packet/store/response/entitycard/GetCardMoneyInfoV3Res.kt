package com.cytaza.server.packet.store.response.entitycard

import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取实体卡余额信息 V3 响应
 */
data class GetCardMoneyInfoV3Res(

        /**
         * 卡号
         */
        var cardNo: String?,
        /**
         * 充值金额
         */
        var rechargeMoney: Long?,
        /**
         * 销售金额
         */
        var saleMoney: Long?
) : Response()
