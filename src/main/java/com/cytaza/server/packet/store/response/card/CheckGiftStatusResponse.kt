/*
 * Carries the claim status of a card gift back to the caller as a Response. giftStatus stays null
 * unless it is set.
 */
package com.cytaza.server.packet.store.response.card

import com.cytaza.server.packet.store.constant.CardGiftStatus
import com.cytaza.server.packet.store.response.common.Response

data class CheckGiftStatusResponse(
    /**
     * 领取状态{@link CardGiftStatus}
     */
    var giftStatus: CardGiftStatus? = null
) : Response()
