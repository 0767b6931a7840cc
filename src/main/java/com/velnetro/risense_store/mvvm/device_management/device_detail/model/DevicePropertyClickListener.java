/*
 * Callback for a clicked property row, given an Android Context.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.model;

import android.content.Context;

public interface DevicePropertyClickListener {
    void onPropertyClick(Context context, DeviceProperty property);
}
