/*
 * Creates a new Boolean LiveData with no value on each call.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

internal object FlagLiveDataInit : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
