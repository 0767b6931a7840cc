/*
 * Carries four nullable fields, each defaulting to null, so any may be omitted.
 */
package com.cytaza.server.packet.store.request.device_management

data class AddMaintainRecordRequest(
    var iotId: Long? = null,
    var operationStaff: String? = null,
    var defendTime: Long? = null,
    var filterType :Int? = null
)
