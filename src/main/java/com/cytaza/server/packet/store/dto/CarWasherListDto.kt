/*
 * Holds one car washer's row for a list view: its ids, address, store, online status, device type,
 * an error flag, four temperature readings and three meter values kept as strings. Every property
 * is mutable, nullable and defaults to null, so an empty instance can be built and filled field by
 * field.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.IotOnlineStatus
import com.cytaza.server.packet.store.constant.IotType
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all fifteen constructor properties, so two rows
 * match only when every reading matches too.
 */
data class CarWasherListDto(
    /**
     * 洗车机Id
     */
    var carWasherId: Long? = null,

    /**
     * 洗车机编号
     */
    var machineId: Int? = null,

    /**
     * 所属地址
     */
    var address: String? = null,

    /**
     * 洗车机状态
     */
    var onlineStatus: IotOnlineStatus? = null,

    /**
     * 洗车机名称
     */
    var name: String? = null,

    /**
     * 所属门店
     */
    var storeName: String? = null,

    /**
     * 设备类型
     */
    var machineType: IotType? = null,

    /**
     * 洗车机是否有错误信息：0无，1有
     */
    var isError: Int? = null,

    /**
     * 水的温度
     */
    var waterTemperature: Int? = null,

    /**
     * 气泡温度
     */
    var bubbleTemperature: Int? = null,

    /**
     * 电机温度
     */
    var motorTemperature: Int? = null,

    /**
     * 管道温度
     */
    var pipeTemperature: Int? = null,

    /**
     * 使用时长
     */
    var meterValue: String? = null,

    /**
     * 出水量（H）
     */
    var waterMeterValue: String? = null,

    /**
     * 加泡时长（D）
     */
    var bubbleValveTotalTime: String? = null,
) : Serializable
