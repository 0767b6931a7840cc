/*
 * Reports whether a connect attempt succeeded, with the device it tried.
 */
package com.cytaza.lib.printer;

import android.bluetooth.BluetoothDevice;

public interface ConnectCallback {
    void onConnectResult(boolean success, BluetoothDevice device);
}
