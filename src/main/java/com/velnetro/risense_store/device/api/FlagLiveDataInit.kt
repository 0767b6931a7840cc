package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

/**
 * A new, empty holder per call; instances are never reused.
 */
internal object FlagLiveDataInit : () -> u<Boolean> {
    override fun invoke(): u<Boolean> = u()
}
