/*
 * Groups the settings of a virtual card as mutable nullable fields that the caller fills in. Every
 * field defaults to null except validTime, which is -1L when not given.
 */
package com.cytaza.server.packet.store.request.virtual

import com.cytaza.server.packet.store.constant.VirtualCardType
import com.cytaza.server.packet.store.request.common.Request

data class NewVirtualCardRequest(
    var virtualCardId: Long? = null,
    var cardName: String? = null,
    var summary: String? = null,
    var cover: String? = null,
    var maxTimes: Int? = null,
    var amount: Long? = null,
    var cardType: VirtualCardType? = null,
    var isWasherCard: Int? = null,
    var washProgramId: Long? = null,
    var validTime: Long? = -1L
) : Request()
