package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.VirtualCardType
import java.io.Serializable

/**
 * 虚拟卡
 */
data class VirtualCardDto(
    var virtualCardId: Long? = null,
    var cardName: String? = null,
    var summary: String? = null, //描述
    var cover: String? = null, // 封面图
    var maxTimes: Int? = null,
    var amount: Long? = null,
    var cardType: VirtualCardType? = null,
    var isWasherCard: Int? = null,
    var washProgramId: Long? = null,
    var programName: String? = null,
    var validTime: Long? = null, // 有效时间
) : Serializable
