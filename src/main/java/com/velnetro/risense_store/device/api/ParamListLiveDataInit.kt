package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParams

/**
 * 参数列表
 */
internal object ParamListLiveDataInit : () -> u<MutableList<DeviceParams>> {
    override fun invoke(): u<MutableList<DeviceParams>> {
        return u()
    }


}
