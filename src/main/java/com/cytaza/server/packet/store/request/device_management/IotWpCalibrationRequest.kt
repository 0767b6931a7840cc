/*
 * Holds an optional iotId, liters of water and port, each defaulting to null; extends Request.
 */
package com.cytaza.server.packet.store.request.device_management

import com.cytaza.server.packet.store.request.common.Request

data class IotWpCalibrationRequest(
    var iotId: Long? = null,
    var waterLiters: Int? = null,
    var wpPort: Int? = null,
): Request()
