/*
 * Holds one card modification record: number prefix and number, modifying phone, time as text, and
 * sale and recharge amounts.
 */
package com.cytaza.server.packet.store.response.entitycard

import java.io.Serializable

/**
 * Every property defaults to null, allowing a no-argument instance.
 */
data class CardInfoModifyDto(
        /**
         * 实体卡号前缀
         */
        var cardBeginNo: String? = null,
        /**
         * 实体卡号
         */
        var cardEndNo: String? = null,
        /**
         * 实体卡修改号码
         */
        var modifyPhone: String? = null,
        /**
         * 实体卡修改时间
         */
        var modifyTime: String? = null,
        /**
         * 销售金额
         */
        var saleMoney: Long? = null,
        /**
         * 充值金额
         */
        var rechargeMoney: Long? = null
) : Serializable
