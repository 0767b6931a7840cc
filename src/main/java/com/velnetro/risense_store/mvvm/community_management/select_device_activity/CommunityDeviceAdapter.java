/*
 * Backs a checkbox list of community devices in a RecyclerView. It keeps every loaded device apart
 * from the set of checked devices. refreshVisibleList copies one of those two lists into the rows
 * the view actually shows, chosen by the show-selected-only flag. Binding a row reads its checked
 * state from the selected list, and toggling a row updates that list and reports the new count
 * through the listener. getSelectedIds turns the current selection into device ids for the caller.
 */
package com.velnetro.risense_store.mvvm.community_management.select_device_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CommunityDeviceDto;
import com.velnetro.risense_store.binding.CheckBoxItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommunityDeviceAdapter extends RecyclerView.Adapter<CommunityDeviceAdapter.DeviceViewHolder> {
    /**
     * When true the rows show only the checked devices instead of every loaded device.
     */
    private boolean showSelectedOnly;
    private Context context;
    private OnItemCheckedListener listener;
    /**
     * All devices loaded so far. After setData this is the caller's own list object, so a later
     * addData appends to that same object.
     */
    private List<CommunityDeviceDto> dataList;
    /**
     * Rows the RecyclerView renders and the source of positions and item count. It is rebuilt from
     * dataList or selectedList on each refresh.
     */
    private List<CommunityDeviceDto> visibleList;
    /**
     * Checked devices in the order they were checked. clear, setData and mode switches leave it
     * alone, so selections carry over to reloaded rows.
     */
    private List<CommunityDeviceDto> selectedList;

    /**
     * Empties visibleList and refills it from selectedList or dataList, then redraws every row.
     * For example, with 30 devices loaded and 2 checked, turning the flag on leaves 2 rows.
     */
    public final void refreshVisibleList() {
        List visibleList;
        List tmpList;
        if (showSelectedOnly) {
            visibleList = this.visibleList;
            this.visibleList.clear();
            tmpList = selectedList;
        } else {
            visibleList = this.visibleList;
            this.visibleList.clear();
            tmpList = dataList;
        }

        visibleList.addAll(tmpList);
        this.notifyDataSetChanged();
    }

    /**
     * Drops the loaded and visible devices but leaves selectedList, so a later reload still shows
     * earlier picks as checked.
     */
    public final void clear() {
        this.visibleList.clear();
        this.dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends a further page to the loaded devices and refreshes the rows. A null list is ignored.
     */
    public final void addData(List<CommunityDeviceDto> list) {
        if (list != null) {
            dataList.addAll(list);
            refreshVisibleList();
        }
    }

    public final void setData(List<CommunityDeviceDto> list) {
        if (list != null) {
            // The old list is emptied only when a different list arrives, so passing the current
            // list again does not wipe it before it is reused.
            if (dataList != list) {
                dataList.clear();
            }
            dataList = list;
            refreshVisibleList();
        }
    }


    @Override
    public int getItemCount() {
        return this.visibleList.size();
    }


    /**
     * Switching mode rebuilds the visible rows immediately.
     */
    public final void setShowSelectedOnly(boolean showSelectedOnly) {
        this.showSelectedOnly = showSelectedOnly;
        refreshVisibleList();
    }


    public CommunityDeviceAdapter(Context context, OnItemCheckedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.dataList = (List) (new ArrayList());
        this.visibleList = (List) (new ArrayList());
        this.selectedList = (List) (new ArrayList());
    }

    public final OnItemCheckedListener getListener() {
        return this.listener;
    }


    /**
     * Called after each checkbox toggle. selectedCount is the size of the selection after the add
     * or remove.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(CommunityDeviceDto item, boolean isChecked, int selectedCount);
    }


    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final CheckBoxItemBinding binding;

        public final CheckBoxItemBinding getBinding() {
            return this.binding;
        }

        public DeviceViewHolder(CheckBoxItemBinding binding) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public CommunityDeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CheckBoxItemBinding binding = CheckBoxItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ActivityCommunityDeviceL…rent, false\n            )");
        return new CommunityDeviceAdapter.DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CommunityDeviceAdapter.DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CommunityDeviceDto item = (CommunityDeviceDto)this.visibleList.get(position);
        // A recycled holder may still carry the previous row's listener. Removing it first keeps
        // the setChecked below from adding or removing the wrong device.
        holder.getBinding().checkBox.setOnCheckedChangeListener(null);
        CheckBox checkBox = holder.getBinding().checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "holder.binding.itemCheckedCb");
        checkBox.setChecked(selectedList.contains(item));
        String deviceName = item.getDeviceName();
        String text = deviceName;
        // A missing name, type name or address shows as empty text.
        if (deviceName == null) {
            text = "";
        }

        TextView textView = holder.getBinding().subtitleView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.itemDeviceNameTv");
        textView.setText((CharSequence)text);
        String deviceTypeName = item.getDeviceTypeName();
        text = deviceTypeName;
        if (deviceTypeName == null) {
            text = "";
        }

        textView = holder.getBinding().detailView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.itemDeviceTypeNameTv");
        textView.setText((CharSequence)text);
        String address = item.getAddress();
        text = address;
        if (address == null) {
            text = "";
        }

        textView = holder.getBinding().titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.itemDeviceAddressTv");
        textView.setText((CharSequence)text);
        holder.getBinding().checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            List<CommunityDeviceDto> list = selectedList;

            // Checking adds the device to the selection and unchecking removes it, before the
            // count is reported.
            if (isChecked) {
                list.add(item);
            } else {
                list.remove(item);
            }

            if (getListener() != null) {
                getListener().onItemChecked(item, isChecked, selectedList.size());
            }
        });
        // A tap anywhere on the row goes through performClick, which toggles the box and so runs
        // the listener above.
        holder.getBinding().getRoot().setOnClickListener((view) -> holder.getBinding().checkBox.performClick());
    }

    /**
     * Collects device ids in selection order. An empty selection gives an empty list.
     */
    public final List<Long> getSelectedIds() {
        List ids = (List)(new ArrayList());
        Iterator iterator = selectedList.iterator();

        while(iterator.hasNext()) {
            CommunityDeviceDto dto = (CommunityDeviceDto) iterator.next();
            ids.add(Long.valueOf(dto.getDeviceId()));
        }

        return ids;
    }


}
