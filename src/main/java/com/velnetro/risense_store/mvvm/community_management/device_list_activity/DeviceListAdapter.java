/*
 * Feeds a RecyclerView with device rows, showing each row's name, type name and address, and
 * passes row taps and action-view taps to the listener given at construction. The adapter keeps
 * its own list. setData replaces its contents and redraws everything, addData appends and
 * announces only the inserted range, and clear empties it. onCreateViewHolder inflates one
 * DeviceListBinding per holder. onBindViewHolder fills that binding from the row at the given
 * position and sets both click listeners again on every bind.
 */
package com.velnetro.risense_store.mvvm.community_management.device_list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CommunityDeviceDto;
import com.velnetro.risense_store.binding.DeviceListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表适配器
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    /**
     * Starts empty and stays the adapter's own list; setData copies the caller's rows into it, so
     * addData and clear never modify the caller's list.
     */
    private List<CommunityDeviceDto> devices;
    /**
     * Read through getListener() inside each click handler, at the moment of the click.
     */
    private DeviceItemListener listener;

    /**
     * Callbacks for a tap on the whole row (onItemClick) and a tap on the row's action view
     * (onItemAction); each receives the device bound to that row.
     */
    public interface DeviceItemListener {
        void onItemClick(CommunityDeviceDto device);
        void onItemAction(CommunityDeviceDto device);
    }

    /**
     * 构造函数
     */
    public DeviceListAdapter(Context context, DeviceItemListener listener) {
        this.context = context;
        this.listener = listener;
        devices = new ArrayList<>();
    }

    /**
     * 追加数据
     */
    public final void addData(List<CommunityDeviceDto> devices) {
        if (devices != null) {
            this.devices.addAll(devices);
            // The range starts at the old size. With 20 rows held and 5 added, size becomes 25, so
            // the range starts at 25 - 5 = 20 with a count of 5. A null list is ignored and sends
            // no notification.
            notifyItemRangeInserted(this.devices.size() - devices.size(), devices.size());
        }
    }

    /**
     * 清空数据
     */
    public final void clear() {
        // A whole-set notification is used because every row is removed.
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取监听器
     */
    public final DeviceItemListener getListener() {
        return listener;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(DeviceListAdapter.DeviceViewHolder holder, int position) {
        // Captured by both click handlers below. Because the handlers are replaced on every bind,
        // a recycled holder reports the device it currently shows.
        CommunityDeviceDto device = devices.get(position);
        String str = device.getDeviceName();
        // A null field becomes empty text, so a recycled view never keeps the previous row's
        // value.
        if (str == null) {
            str = "";
        }
        TextView textView = holder.getBinding().itemDeviceNameTv;
        textView.setText(str);
        str = device.getDeviceTypeName();
        if (str == null) {
            str = "";
        }
        textView = holder.getBinding().itemDeviceTypeNameTv;
        textView.setText(str);
        str = device.getAddress();
        if (str == null) {
            str = "";
        }
        textView = holder.getBinding().itemDeviceAddressTv;
        textView.setText(str);
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getListener().onItemClick(device);
            }
        });
        holder.getBinding().actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getListener().onItemAction(device);
            }
        });
    }

    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public DeviceListAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        DeviceListBinding binding = DeviceListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new DeviceViewHolder(binding);
    }

    /**
     * 设置新数据
     */
    public final void setData(List<CommunityDeviceDto> devices) {
        // A null list leaves the current rows and the view untouched.
        if (devices != null) {
            // The own list is emptied first, then the caller's rows are copied into it.
            this.devices.clear();
            this.devices.addAll(devices);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the inflated binding so each bind reaches the row's views directly.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final DeviceListBinding binding;
        public DeviceViewHolder(DeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public final DeviceListBinding getBinding() {
            return binding;
        }
    }
}
