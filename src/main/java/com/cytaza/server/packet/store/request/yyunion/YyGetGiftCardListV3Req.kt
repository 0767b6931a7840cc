/*
 * Gift card list request carrying only a non-null card name.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetGiftCardListV3Req(var cardName: String) : Request()
