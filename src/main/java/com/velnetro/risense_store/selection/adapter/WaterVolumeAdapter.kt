/*
 * Liter volumes, each labelled with an L suffix.
 */
package com.velnetro.risense_store.selection.adapter

import android.content.Context

/** 校准水量 (liters) */
class WaterVolumeAdapter(context: Context) : OptionSelectAdapter(context, { "${it}L" }) {
    // Null, not 0 as for outlets, when nothing is listed.
    fun getSelectedVolume(): Int? = selectedValue()
}
