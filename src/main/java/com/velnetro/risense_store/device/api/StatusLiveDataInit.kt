package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

/**
 * 初始化数据
 */
internal object StatusLiveDataInit : () -> u<Boolean> {
    /**
     * A new holder per call, created with no value.
     */
    override fun invoke(): u<Boolean> {
        return u()
    }

}
