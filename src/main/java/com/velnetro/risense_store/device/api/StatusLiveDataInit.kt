package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

/**
 * 初始化数据
 */
internal object StatusLiveDataInit : () -> MutableLiveData<Boolean> {
    /**
     * A new holder per call, created with no value.
     */
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}
