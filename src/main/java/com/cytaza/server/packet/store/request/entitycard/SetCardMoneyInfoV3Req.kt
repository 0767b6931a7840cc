/*
 * Request payload with a card range as begin and end strings, plus two Long amounts.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class SetCardMoneyInfoV3Req(var cardBeginNo : String, var cardEndNo : String, var rechargeMoney : Long, var saleMoney : Long) : Request()
