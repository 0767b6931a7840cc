/*
 * Request payload carrying one nullable batch key string, compared by value.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class PhysicalCardBatchInfoV3Req(var cardBatchKey: String?) : Request()
