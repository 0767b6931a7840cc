/*
 * Carries device settings to change for one iotId; every field is nullable and defaults to null,
 * so an instance can set any subset.
 */
package com.cytaza.server.packet.store.request.device_management

import com.cytaza.server.packet.store.request.common.Request

/**
 * Extends Request, so it also carries whatever that base class declares.
 */
data class DeviceParamsModifyRequest(
    var doorLockDelay: Int? = null,
    var flushTime: Int? = null,
    var flushTimeInterval: Int? = null,
    var insulationSwitch: Int? = null,
    var iotId: Long? = null,
    var lightCloseDelay: Int? = null,
    var lightCloseTime: String? = null,
    var lightOpenTime: String? = null,
    var lightSwitch: Int? = null,
    var lowerTmLimit: Int? = null,
    var ozoneSterilizeInterval: Int? = null,
    var ozoneSterilizeTime: Int? = null,
    var startDelay: Int? = null,
    var upperTmLimit: Int? = null,
    var outletMode: Int?=null
): Request()
