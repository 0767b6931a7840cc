/*
 * Pairs a required, non-null iotId with whatever PageRequest supplies.
 */
package com.cytaza.server.packet.store.request.device_management

import com.cytaza.server.packet.store.request.common.PageRequest

data class FilterElementMaintainRequest(
    var iotId: Long
): PageRequest()
