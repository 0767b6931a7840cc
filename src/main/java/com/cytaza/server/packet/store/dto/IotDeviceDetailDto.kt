/*
 * Holds one IoT machine's details and settings, and derives values for display from them. Both
 * night-light time getters pass their stored value through one private formatter that produces
 * "HH:MM" text. Two checks test the fault and online status fields against single enum values.
 * Every field is mutable and nullable, so all of these derived values must handle a missing value.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.IotErrorStatusEnum
import com.cytaza.server.packet.store.constant.IotOnlineStatus
import com.cytaza.server.packet.store.response.common.Response

data class IotDeviceDetailDto(
    var iotId: Long? = null,
    var name: String? = null,
    var machineId: Int? = null,  //机器id
    var errorStatus: IotErrorStatusEnum? = null,     //机器故障状态
    var onlineStatus: IotOnlineStatus? = null,      //机器在线状态
    var machineType: String? = null,   //机器类型
    var storeName: String? = null,        //门店名称
    var address: String? = null,
    var isBranches: Int? = null,
    var machineTypeName: String? = null,     //机器类型名称
    var iotWashingTimes: String? = null,    //机器使用次数
    var flushTime: String? = null,    //蒸定时冲洗
    var flushTimeInterval: String? = null,    //定时冲洗间隔
    var ozoneSterilizeTime: String? = null,  //臭氧定时灭菌
    var ozoneSterilizeInterval: String? = null,    //臭氧定时灭菌间隔
    var insulationSwitch: Int? = null,  //恒温开关
    var lowerTmLimit: String? = null,  // 恒温下限
    var upperTmLimit: String? = null,   //恒温上限
    var lightSwitch: Int? = null,    //夜灯开关
    var lightOpenTime: String? = null,  //夜灯开始时间
    var lightCloseTime: String? = null,  //夜灯关闭时间
    var startDelay: String? = null,   //启动延时
    var lightCloseDelay: String? = null,    //启动关灯延时
    var doorLockDelay: String? = null,    //投入门锁延时
    var outletMode: String? = null       //出水模式
): Response() {

    /**
     * Returns an empty string for null, and returns any value containing a colon unchanged without
     * checking it.
     */
    private fun getFormattedTimeForShow(time: String?): String {
        return if (time != null) {
            if (time.contains(":")) {
                time
            } else {
                var newTime: String = time
                // Left-pads digits with zeros to four characters, so "930" becomes "0930" and then
                // "09:30".
                while (newTime.length < 4) {
                    newTime = "0$newTime"
                }
                // Longer inputs keep only their first four characters, so "123456" gives "12:34".
                if (newTime.length > 4) {
                    newTime = newTime.substring(0, 4)
                }
                StringBuilder()
                    .append(newTime.substring(0, 2))
                    .append(":")
                    .append(newTime.substring(2, 4))
                    .toString()
            }
        } else {
            ""
        }
    }

    fun getLightCloseTimeForShow(): String {
        return getFormattedTimeForShow(lightCloseTime)
    }

    fun getLightOpenTimeForShow(): String {
        return getFormattedTimeForShow(lightOpenTime)
    }

    /**
     * True only for ERROR; a null or any other status gives false.
     */
    fun isDeviceFault(): Boolean {
        return errorStatus == IotErrorStatusEnum.ERROR
    }

    /**
     * True only for OFFLINE, so a null online status does not count as offline.
     */
    fun isDeviceOffline(): Boolean {
        return onlineStatus == IotOnlineStatus.OFFLINE
    }
}
