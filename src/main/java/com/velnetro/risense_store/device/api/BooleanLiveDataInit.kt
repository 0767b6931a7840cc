/*
 * Creates a new, empty Boolean LiveData on every call, holding no value.
 */
package com.velnetro.risense_store.device.api

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataInit : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
