/*
 * Five non-null request fields: bind count, batch id, batch key and two money amounts.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class PhysicalCardBatchBindV3Req(
    var bindCardNum: Int, var cardBatchId: Long, var cardBatchKey: String, var rechargeMoney: Long, var saleMoney: Long
) : Request()
