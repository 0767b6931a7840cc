/*
 * Request payload carrying a gift id and its on-use flag.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyEditGiftUseV3Req(var giftId: Long, var onUse: Int) : Request()
