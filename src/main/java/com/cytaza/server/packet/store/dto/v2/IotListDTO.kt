/*
 * Holds one IoT device list row: nullable raw fields plus computed properties that turn them into
 * display text. The two status flags compare the enums by identity. The title, board number and
 * online text fall back to an empty string on null. The fault label depends on isDeviceFault.
 */
package com.cytaza.server.packet.store.dto.v2

import com.cytaza.server.packet.store.constant.IotErrorStatusEnum
import com.cytaza.server.packet.store.constant.IotOnlineStatus
import java.io.Serializable

/**
 * Computed members live in the class body, so equals, hashCode, copy and toString ignore them. For
 * example, machineId 42 gives "42", and a null errorStatus reads as 正常.
 */
data class IotListDTO(
    var iotId: Long? = null,
    var name: String? = null,
    var machineId: Int? = null,
    var errorStatus: IotErrorStatusEnum? = null,
    var onlineStatus: IotOnlineStatus? = null,
    var machineType: String? = null,
    var showRest: Int? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var iotStatusPic: String? = null
) : Serializable {

    /**
     * 是否设备故障
     */
    val isDeviceFault: Boolean
        get() = errorStatus === IotErrorStatusEnum.ERROR

    /**
     * 是否设备离线
     */
    val isDeviceOffline: Boolean
        get() = onlineStatus === IotOnlineStatus.OFFLINE

    /**
     * 设备标题
     */
    val deviceTitle: String
        get() = name ?: ""

    /**
     * 设备母机编号
     */
    val deviceMotherBordNumber: String
        get() = if (machineId == null) "" else machineId.toString()

    /**
     * 设备是否故障  故障/正常
     */
    val deviceFaultStatus: String
        get() = if (isDeviceFault) "故障" else "正常"

    /**
     * 设备在线状态描述
     */
    val deviceOnlineStatus: String
        get() = onlineStatus?.desc ?: ""

}
