/*
 * Callback run when a DeviceAction is clicked, given the hosting Activity.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.model;

import android.app.Activity;

public interface DeviceActionListener {
    void onActionClick(Activity context, DeviceAction action);
}
