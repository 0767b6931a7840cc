package com.velnetro.risense_store.device.api

import androidx.lifecycle.u

/**
 * Each invoke builds a fresh holder with no value set.
 */
internal object BooleanLiveDataInit : () -> u<Boolean> {
    override fun invoke(): u<Boolean> = u()
}
