/*
 * Requires iotId at construction, since it has no default; extends PageRequest.
 */
package com.cytaza.server.packet.store.request.device_management

import com.cytaza.server.packet.store.request.common.PageRequest

data class IotIdPagedRequest(
    var iotId:Long
):PageRequest()
