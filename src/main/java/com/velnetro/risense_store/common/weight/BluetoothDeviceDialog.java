/*
 * Shows a full-screen, non-cancellable list of nearby Bluetooth devices found by the shared
 * BluetoothPrinter scanner. Each show() starts a scan, and every scan callback replaces the
 * adapter's list. Tapping a row goes through the dialog's wrapper, which shows a progress overlay,
 * calls the outer OnDialogAction with its own result callback, then hides the overlay. On success
 * it marks the returned device as connected in the adapter; on failure it clears the mark.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.lib.printer.BluetoothPrinter;
import com.cytaza.lib.printer.ScanCallback;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceDialog extends Dialog {
    private View contentView;
    private Context mContext;
    private int mLayoutId;
    private View dialog_close_iv;
    private RecyclerView dialog_rv;
    private View dialog_pb_container;
    /**
     * Only the initial list handed to the adapter. setData later swaps the adapter's reference, so
     * scans never change this list.
     */
    private List<BluetoothDevice> items = new ArrayList();
    private DeviceListAdapter mAdapter = null;

    public interface OnConnectResultCallback {
        void onResult(boolean success, BluetoothDevice device);
    }

    public interface OnDialogAction {
        void onConnectClicked(BluetoothDevice device, OnConnectResultCallback callback);
    }

    /**
     * Set through setOnDialActionListener; without it, row taps do nothing.
     */
    private OnDialogAction mListener = null;

    public BluetoothDeviceDialog(Context context) {
        super(context, R.style.TransFragmentDialog);
        this.mContext = context;
        // The window is made full size here, before any content exists.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(layoutParams);
        mLayoutId = R.layout.bluetooth_device_dialog;
    }

    /**
     * If a text field has focus, the soft keyboard is hidden first. Any error is printed and the
     * dialog still closes.
     */
    @Override
    public void dismiss() {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();

        // Inflated without a parent, so the layout params are given explicitly at setContentView.
        contentView = inflater.inflate(mLayoutId, null);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // Fills size with the default display's pixel dimensions; only the width is used, so the
        // content spans the full screen width.
        display.getSize(size);

        int width = size.x;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView, layoutParams);

        // Must follow setContentView, because initView finds its views in the content just set.
        initView();
    }

    private void initView() {
        dialog_close_iv = findViewById(R.id.dialog_close_iv);
        dialog_rv = findViewById(R.id.dialog_rv);
        dialog_pb_container = findViewById(R.id.dialog_pb_container);

        dialog_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothDeviceDialog.this.dismiss();
            }
        });

        // The adapter passes a null callback on row taps. This wrapper ignores that argument and
        // gives the outer listener its own callback instead.
        mAdapter = new DeviceListAdapter(mContext, items, new OnDialogAction() {
            @Override
            public void onConnectClicked(BluetoothDevice device, OnConnectResultCallback callback) {
                if (null != mListener) {

                    // The overlay is shown before the outer listener starts connecting and hidden
                    // in the result callback.
                    setConnecting(true);
                    mListener.onConnectClicked(device, new OnConnectResultCallback() {
                        @Override
                        public void onResult(boolean success, BluetoothDevice result) {
                            setConnecting(false);
                            try {
                                // A failed result passes null, which clears the connected mark, so
                                // no row shows as connected.
                                mAdapter.setConnectedDevice(success ? result : null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                }
            }
        });
        // Marks a device already connected through BluetoothPrinter before any new connection is
        // made.
        mAdapter.setConnectedDevice(BluetoothPrinter.getInstance().getConnectedDevice());
        dialog_rv.setLayoutManager(new LinearLayoutManager(mContext));
        dialog_rv.setAdapter(mAdapter);
    }

    private void setConnecting(boolean connecting) {
        try {
            dialog_pb_container.setVisibility(connecting ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnDialActionListener(OnDialogAction listener) {
        this.mListener = listener;
    }

    /**
     * super.show() runs onCreate the first time, so mAdapter exists before any scan result
     * arrives. Each show() starts a fresh scan.
     */
    @Override
    public void show() {
        super.show();
        setCancelable(false);//必须用户操作
        setCanceledOnTouchOutside(false);
        BluetoothPrinter.getInstance().startScan(new ScanCallback() {
            @Override
            public void onScanResult(boolean success, boolean finished, List<BluetoothDevice> devices) {
                try {
                    mAdapter.setData(devices);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.MyViewHolder> {
        public DeviceListAdapter(Context context, List<BluetoothDevice> list, OnDialogAction listener) {
            mContext = context;
            mList = list;
            this.mListener = listener;
        }

        private Context mContext;
        private List<BluetoothDevice> mList;
        private OnDialogAction mListener = null;

        /**
         * Keeps the caller's list reference, does not copy it, and redraws every row.
         */
        public void setData(List<BluetoothDevice> list) {
            this.mList = list;
            this.notifyDataSetChanged();
        }

        /**
         * Creates the list on first use, so appending also works after setData(null).
         */
        public void addData(List<BluetoothDevice> list) {
            if (null == mList)
                mList = new ArrayList<>();
            mList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addData(BluetoothDevice info) {
            if (null == mList)
                mList = new ArrayList<>();
            mList.add(info);
            this.notifyDataSetChanged();
        }

        private BluetoothDevice connectedDevice;

        /**
         * Redraws every row, because the status text of any row may change.
         */
        public void setConnectedDevice(BluetoothDevice device) {
            this.connectedDevice = device;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blutooth_device, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            BluetoothDevice device = mList.get(position);
            // Uses the MAC address when the device reports no name.
            if (TextUtils.isEmpty(device.getName())) {
                holder.item_device_name_tv.setText(device.getAddress());
            } else {
                holder.item_device_name_tv.setText(device.getName());
            }
            // Devices are compared by address, not by object identity, so a new scan result still
            // matches the stored device. The selected state lets the layout style connected rows.
            boolean isConnected = (null != connectedDevice && device.getAddress().equals(connectedDevice.getAddress()));
            holder.item_device_status_tv.setText(isConnected ? "已连接" : "未连接");
            holder.item_device_status_tv.setSelected(isConnected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener)
                        mListener.onConnectClicked(device,null);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing.
            return null == mList ? 0 : mList.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView item_device_name_tv, item_device_status_tv;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                item_device_name_tv = itemView.findViewById(R.id.item_device_name_tv);
                item_device_status_tv = itemView.findViewById(R.id.item_device_status_tv);
            }
        }
    }
}
