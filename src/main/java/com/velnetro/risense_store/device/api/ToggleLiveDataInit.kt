package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

internal object ToggleLiveDataInit : () -> MutableLiveData<Boolean> {
    /**
     * Each call builds a new holder, and no initial value is given.
     */
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}
