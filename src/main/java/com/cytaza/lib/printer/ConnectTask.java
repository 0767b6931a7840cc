/*
 * Runs one connect attempt on its own thread. It drops any current link, opens a Bluetooth port to
 * the device's address and records the outcome in the printer's fields, so listeners see state 0,
 * then 1, then 2 or 3.
 */
package com.cytaza.lib.printer;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.gprinter.io.BluetoothPort;

class ConnectTask implements Runnable {
    final BluetoothPrinter printer;
    final BluetoothDevice device;
    final ConnectCallback callback;

    ConnectTask(BluetoothPrinter printer, BluetoothDevice device, ConnectCallback callback) {
        this.printer = printer;
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        printer.disconnect();

        printer.connectingDevice = device;

        printer.notifyStatus(1, printer.connectingDevice);

        boolean connected = false;
        try {
            // An exception while creating or opening the port counts as a failure.
            printer.connection = new BluetoothPort(device.getAddress());
            connected = printer.connection.openPort();
        } catch (Exception e) {
            e.printStackTrace();
            printer.connection = null;
        }

        if (connected) {
            printer.connectedDevice = device;
            printer.saveLastDevice(device);

            printer.notifyStatus(2, printer.connectedDevice);
        } else {
            printer.connection = null;
            printer.connectedDevice = null;

            printer.notifyStatus(3, printer.connectingDevice);
        }

        // Posted after the status update, so on the main thread the callback runs after the
        // listeners have been told.
        new Handler(Looper.getMainLooper()).post(new ConnectNotifier(this));
    }
}
