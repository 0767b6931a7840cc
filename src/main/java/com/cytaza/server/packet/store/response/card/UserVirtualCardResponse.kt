/*
 * Describes one virtual card that a user holds, as a Response: its id, name, summary, cover, use
 * counts, face amount and type.
 */
package com.cytaza.server.packet.store.response.card

import com.cytaza.server.packet.store.constant.VirtualCardType
import com.cytaza.server.packet.store.response.common.Response

/**
 * Every field is mutable and defaults to null, so any value that is never set stays null.
 */
data class UserVirtualCardResponse(
    /**
     * 卡券id
     */
    var cardId: Long? = null,
    /**
     * 卡券名称
     */
    var cardName: String? = null,
    /**
     * 简介
     */
    var summary: String? = null,
    /**
     * 封面
     */
    var cover: String? = null,
    /**
     * 最大次数
     */
    var maxTimes: Int? = null,
    /**
     * 剩余次数
     */
    var remainTimes: Int? = null,
    /**
     * 面额
     */
    var amount: Long? = null,
    var cardType: VirtualCardType? = null,
    /**
     * 卡券类型文案
     */
    var strCouponType: String? = null
) : Response()
