package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

internal object ToggleLiveDataInit : () -> u<Boolean> {
    /**
     * Each call builds a new holder, and no initial value is given.
     */
    override fun invoke(): u<Boolean> {
        return u()
    }

}
