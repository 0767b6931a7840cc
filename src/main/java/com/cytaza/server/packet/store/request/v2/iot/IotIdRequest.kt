/*
 * Carries a device ID plus optional charging port, time and pulse settings, each defaulting to
 * null when omitted.
 */
package com.cytaza.server.packet.store.request.v2.iot

import com.cytaza.server.packet.store.request.common.Request

/**
 * setPulses is a val, so unlike the other fields it can't be reassigned after construction.
 */
data class IotIdRequest(
    /**
     * 设备ID
     */
    var iotId: Long? = null,
    /**
     * 充电电口端口号[1:A口; 2:B口]
     */
    var wpPort: Int? = null,
    /**
     * 充电时间
     */
    var setTime: Float? = null,
    /**
     * 充电度数
     */
    val setPulses: Int? = null,
) : Request()
