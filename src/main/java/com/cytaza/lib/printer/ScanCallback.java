/*
 * Gets the device list so far and whether scanning has finished.
 */
package com.cytaza.lib.printer;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanCallback {
    void onScanResult(boolean success, boolean finished, List<BluetoothDevice> devices);
}
