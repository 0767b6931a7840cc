/*
 * Keeps one process-wide link to a Bluetooth receipt printer. It discovers devices, opens a port
 * on a background thread, queues byte writes on a single writer thread and reports state changes
 * to listeners on the main thread. init must run first, because connecting, scanning and adapter
 * checks use the stored context. init also registers a receiver that follows discovery and adapter
 * on/off and reconnects to the last device that connected successfully. ConnectTask writes the
 * state, connection and device fields directly.
 */
package com.cytaza.lib.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gprinter.io.PortManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import printer.escpos.command.ReceiptCommand;

@SuppressLint({"NewApi", "MissingPermission"})
public class BluetoothPrinter {
    private Context context = null;
    // 0 idle, 1 connecting, 2 connected, 3 connect failed, 4 connection lost
    private int state = 0;
    // Listeners are called in insertion order, and addListener skips duplicates.
    private List<StatusListener> listeners = new ArrayList<>();
    // Filled by startScan with bonded devices and by the receiver with named discovered ones. The
    // same list object goes to every ScanCallback, so lists that callers keep show later
    // additions.
    private List<BluetoothDevice> foundDevices = new ArrayList<>();
    private ScanCallback scanCallback;
    // ConnectTask sets these package-private fields; connection becomes null after a failed open,
    // a write failure or the adapter turning off.
    PortManager connection;
    BluetoothDevice connectingDevice;
    BluetoothDevice connectedDevice;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private BluetoothPrinter() {

    }

    // The JVM creates INSTANCE once, on the first getInstance call, without explicit locking.
    private static class InstanceHolder {
        private static final BluetoothPrinter INSTANCE = new BluetoothPrinter();
    }

    public static BluetoothPrinter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // state changes at once on the caller's thread, while listeners are called later on the main
    // thread with the status and device captured here. An exception from one listener is printed
    // and the rest still run.
    final void notifyStatus(final int status, final BluetoothDevice device) {
        state = status;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (StatusListener listener : listeners) {
                    try {
                        listener.onStatus(status, device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    final void saveLastDevice(BluetoothDevice device) {
        try {
            // Stores the device address, written synchronously by commit; getLastDevice reads the
            // same file and key.
            SharedPreferences preferences = context.getSharedPreferences("SharedPreferencesBTDevice",Context.MODE_PRIVATE);
            preferences.edit().putString("lastSuccessDevice",device.getAddress()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BluetoothDevice getLastDevice() {
        String address = null;
        try {
            SharedPreferences preferences = context.getSharedPreferences("SharedPreferencesBTDevice",Context.MODE_PRIVATE);
            address = preferences.getString("lastSuccessDevice","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing entry yields the empty default, which, like a failed read, ends in null.
        if (!TextUtils.isEmpty(address)) {
            try {
                return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                            break;
                        // This is the final scan report: finished is true and the list holds
                        // everything gathered.
                        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                            if (scanCallback != null) {
                                scanCallback.onScanResult(true, true, foundDevices);
                            }
                            break;
                        case BluetoothDevice.ACTION_FOUND: {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // A device is added and reported, with finished false, only if it has
                            // a non-empty name and is not already listed.
                            if (device != null && !TextUtils.isEmpty(device.getName()) && !foundDevices.contains(device)) {
                                foundDevices.add(device);
                                if (scanCallback != null) {
                                    scanCallback.onScanResult(true, false, foundDevices);
                                }
                            }
                            break;
                        }
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // When the adapter turns off, the port is closed and dropped. A
                            // connect in progress is reported as failed (3), and an open
                            // connection is reported as lost (4).
                            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                if (connection != null) {
                                    try {
                                        connection.closePort();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                connection = null;
                                switch (state) {
                                    case 1:
                                        notifyStatus(3, connectingDevice);
                                        break;
                                    case 2:
                                        notifyStatus(4, connectedDevice);
                                        break;
                                }
                            } else if(state==0){
                                // Reconnection happens only when the adapter comes on while idle;
                                // states 3 and 4 do not reconnect.
                                connectLastDevice();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void stopDiscovery() {
        try {
            if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInitialized() {
        return context != null;
    }

    // Returns true once the data is queued, not once it is written. A later write failure clears
    // connection and reports status 4 with the connected device.
    public boolean sendData(final Vector<Byte> data) {

        if (!isConnected()) {
            return false;
        }
        // One writer thread, so copies sent back to back reach the port in order.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    connection.writeDataImmediately(data, 0, data.size());
                } catch (Exception e) {
                    connection = null;
                    e.printStackTrace();
                    notifyStatus(4, connectedDevice);
                }
            }
        });

        return true;

    }

    // Builds a short centered test receipt, feeds three lines, appends a raw command and sends it
    // through sendData, so it returns false when not connected.
    public boolean printTestPage() {

        ReceiptCommand pos = new ReceiptCommand();
        pos.init();
        pos.setJustification(ReceiptCommand.Justification.CENTER);
        pos.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        pos.addText("欢迎使用示例App\n");
        pos.feedLines((byte) 3);
        pos.addRawCommand(new byte[]{(byte) 0x1D, (byte) 0x72, (byte) 1});

        return sendData(pos.getCommand());

    }

    public void removeListener(StatusListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Registers the listener once, then replays the current state and its device. notifyStatus
    // broadcasts, so every registered listener gets the replay. States 1 and 3 pair with
    // connectingDevice, 2 and 4 with connectedDevice, and an unknown state sends nothing.
    public void addListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        BluetoothDevice device = null;

        switch (state) {
            case 0:
                break;
            case 1:
                device = connectingDevice;
                break;
            case 2:
                device = connectedDevice;
                break;
            case 3:
                device = connectingDevice;
                break;
            case 4:
                device = connectedDevice;
                break;
            default:
                return;
        }

        notifyStatus(state, device);
    }

    // Connects to the saved device without a callback, and does nothing if no device was saved.
    public void connectLastDevice() {
        try {
            BluetoothDevice device = getLastDevice();
            if(device != null) {
                connect(device, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns false before init. While state is 1, the request is refused and its callback gets
    // false on the main thread. Otherwise each call starts a new ConnectTask thread, and true only
    // means the attempt began.
    public boolean connect(final BluetoothDevice device, final ConnectCallback callback) {

        if (!isInitialized() ) {
            return false;
        }

        if (state == 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onConnectResult(false, device);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return false;
        }

        new Thread(new ConnectTask(BluetoothPrinter.this, device, callback)).start();

        return true;
    }

    // Ignores errors from disconnect. Clearing context makes isInitialized and isConnected return
    // false.
    public void release() {
        try {
            disconnect();
        } catch (Exception e) {

        }

        if (context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        context = null;
    }

    // connection keeps its port object after closePort; isConnected turns false because
    // connectedDevice is cleared. Listeners then get state 0 with no device, which ConnectTask
    // triggers before each attempt.
    public void disconnect() {
        stopDiscovery();

        if (connection != null) {
            connection.closePort();
        }

        connectingDevice = null;
        connectedDevice = null;

        notifyStatus(0, null);
    }

    // Needs init, a port object and a device recorded by a successful ConnectTask.
    public boolean isConnected() {
        return isInitialized() && (connection != null) && (connectedDevice != null);
    }

    public boolean hasBluetoothAdapter() {
        // Requires init first, because context is dereferenced here, as in the two methods below.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager != null && bluetoothManager.getAdapter() != null;
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager!=null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if(bluetoothAdapter != null) {
                return bluetoothAdapter.isEnabled();
            }
        }
        return false;
    }

    public boolean enableBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager!=null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if(bluetoothAdapter != null) {
                // enable() only requests turning the adapter on; the outcome arrives later as
                // ACTION_STATE_CHANGED.
                return bluetoothAdapter.enable();
            }
        }
        return false;
    }


    public boolean hasPermissions() {
        // Requires BLUETOOTH_ADMIN plus either coarse or fine location.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    // Bonded devices are reported at once with finished false. Discovery then starts, and the
    // receiver adds devices until it finishes. Without an adapter, the callback gets success
    // false, finished true and the current list. callback must be non-null, because it is called
    // directly.
    public boolean startScan(ScanCallback callback) {
        if(hasBluetoothAdapter()) {
            foundDevices.clear();
            scanCallback = callback;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.enable();
            if(bluetoothAdapter.isDiscovering()){
                bluetoothAdapter.cancelDiscovery();
            }
            foundDevices.addAll(bluetoothAdapter.getBondedDevices());
            callback.onScanResult(true,false, foundDevices);
            bluetoothAdapter.startDiscovery();
            return true;
        }
        callback.onScanResult(false,true, foundDevices);
        return false;
    }

    // release runs first, so calling init again does not register the receiver twice. The
    // application context is kept when available. ACTION_BOND_STATE_CHANGED has no case in the
    // receiver, so it is ignored.
    public void init(Context context) {

        release();

        Context applicationContext = context.getApplicationContext();
        this.context = (applicationContext != null) ? applicationContext : context;

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        this.context.registerReceiver(receiver, filter);

        try {
            connectLastDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
