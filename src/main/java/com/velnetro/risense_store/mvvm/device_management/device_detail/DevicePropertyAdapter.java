/*
 * Shows device properties as name-and-value rows in a RecyclerView. setData hands the adapter a
 * list to display, and onCreateViewHolder inflates a TwoTextBinding per row. onBindViewHolder
 * fills both texts, picks the value colour and forwards row clicks to the property's listener
 * together with the adapter's context.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.binding.TwoTextBinding;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceProperty;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DevicePropertyClickListener;

import java.util.ArrayList;
import java.util.List;

public final class DevicePropertyAdapter extends RecyclerView.Adapter<DevicePropertyAdapter.PropertyViewHolder> {

    private List<DeviceProperty> items;
    private Context context;

    public DevicePropertyAdapter(Context context) {
        super();
        this.context = context;
        // Starts empty, so no rows show until setData receives a non-null list.
        items = new ArrayList<>();
    }

    public static final class PropertyViewHolder extends RecyclerView.ViewHolder{
        private final TwoTextBinding binding;

        public PropertyViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TwoTextBinding getBinding() {
            return binding;
        }
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(PropertyViewHolder holder, int position) {
        final DeviceProperty property = items.get(position);

        TextView title = holder.getBinding().leftText;
        String name = property.getPropertyName();
        // A null name or value is shown as an empty string.
        title.setText(name != null ? name: "");
        TextView value = holder.getBinding().rightText;
        String value1 = property.getPropertyValue();
        value.setText(value1 != null ? value1 : "");
        // 未设置颜色或颜色为 0 时使用默认色
        Integer valueColor = property.getPropertyValueColor();
        holder.getBinding().rightText.setTextColor(valueColor == null || valueColor == 0 ? Color.parseColor("#333333"): valueColor);

        // A listener is set on every bind. It looks up the property's listener at click time and
        // does nothing when there is none.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevicePropertyClickListener click = property.getPropertyClickListener();
                if(click != null){
                    click.onPropertyClick(getContext(),property);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so its layout params apply.
        TwoTextBinding binding = TwoTextBinding.inflate(LayoutInflater.from(context), parent, false);
        PropertyViewHolder propertyViewHolder = new PropertyViewHolder(binding);
        return propertyViewHolder;
    }

    /**
     * Unlike the action adapter, this adapter keeps the caller's list object itself, so later
     * changes to that list appear on the next redraw. The list held before is cleared first unless
     * it is the same object, and passing the current list again just redraws. A null list is
     * ignored.
     */
    public final void setData(List<DeviceProperty> items){
        if(items != null){
            if (this.items != items) {
                this.items.clear();
            }
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
