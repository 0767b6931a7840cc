/*
 * Creates a new, valueless LiveData for IotDeviceDetailDto on each call. Observers receive nothing
 * until a value is set.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto

/**
 * 初始化
 * 设备详情信息
 */
internal object DeviceDetailLiveDataInit : () -> MutableLiveData<IotDeviceDetailDto> {
    override fun invoke(): MutableLiveData<IotDeviceDetailDto> {
        return MutableLiveData()
    }

}
