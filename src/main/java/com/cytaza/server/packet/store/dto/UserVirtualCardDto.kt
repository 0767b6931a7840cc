/*
 * Holds one card record of a user as a Serializable data class; every field is nullable and
 * defaults to null, so a no-argument instance is possible.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.VirtualCardType
import java.io.Serializable

/**
 * Data-class equality covers all nine fields, so two records sharing a cardId but differing in
 * remainTimes are unequal.
 */
data class UserVirtualCardDto(
        //卡劵记录id
        var cardId: Long? = null,
        //卡劵名称
        var cardName: String? = null,
        //卡劵概要描述
        var summary: String? = null,
        //卡劵封面
        var cover: String? = null,
        //卡劵面额
        var amount: Long? = null,
        //总次数
        var maxTimes: Int? = null,
        //剩余次数
        var remainTimes: Int? = null,
        //卡劵类型
        var cardType: VirtualCardType? = null,
        //过期时间
        var expiryTime: Long? = null) : Serializable {
}
