/*
 * Creates a new, valueless LiveData for a mutable list of DeviceParams on each call. No list
 * exists until one is set.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParams

/**
 * 参数列表
 */
internal object ParamListLiveDataInit : () -> MutableLiveData<MutableList<DeviceParams>> {
    override fun invoke(): MutableLiveData<MutableList<DeviceParams>> {
        return MutableLiveData()
    }


}
