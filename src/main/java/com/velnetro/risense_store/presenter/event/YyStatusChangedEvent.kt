/*
 * Holds one mutable integer code, zero by default, with data-class equality and copy.
 */
package com.velnetro.risense_store.presenter.event

data class YyStatusChangedEvent(
    var code: Int = 0
)
