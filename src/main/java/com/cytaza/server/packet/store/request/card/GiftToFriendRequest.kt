/*
 * Holds a card id, target uid, CardGiftType and giftTimes as a Request subclass; every field
 * starts null, so each needs a check before use.
 */
package com.cytaza.server.packet.store.request.card

import com.cytaza.server.packet.store.constant.CardGiftType
import com.cytaza.server.packet.store.request.common.Request

data class GiftToFriendRequest(
    var cardId: Long? = null,
    var targetUid: Long? = null,
    var cardGiftType: CardGiftType? = null,
    var giftTimes: Int? = null
): Request()
