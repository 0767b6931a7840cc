/*
 * Gets printer state codes 0 to 4 with the related device.
 */
package com.cytaza.lib.printer;

import android.bluetooth.BluetoothDevice;

public interface StatusListener {
    void onStatus(int statusCode, BluetoothDevice device);
}
