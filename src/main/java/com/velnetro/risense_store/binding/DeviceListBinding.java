/*
 * Holds the four views of one device_list row, resolved by ids with the device_list_ prefix. The
 * constructor is private and there is no bind, so inflate is the only way to create an instance.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/** Device row of a community, with its action. (layout device_list) */
public final class DeviceListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemDeviceNameTv;
    public final TextView itemDeviceTypeNameTv;
    public final TextView itemDeviceAddressTv;
    /**
     * The action is a TextView, so click handling is set on a text view.
     */
    public final TextView actionView;

    /**
     * Receives the root already cast in inflate.
     */
    private DeviceListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        itemDeviceNameTv = rootView.findViewById(R.id.device_list_item_device_name_tv);
        itemDeviceTypeNameTv = rootView.findViewById(R.id.device_list_item_device_type_name_tv);
        itemDeviceAddressTv = rootView.findViewById(R.id.device_list_item_device_address_tv);
        actionView = rootView.findViewById(R.id.device_list_action_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_list, parent, false);
        if (attachToParent) {
            // parent is dereferenced when attachToParent is true, so it must then be non-null.
            parent.addView(root);
        }
        // Fails with ClassCastException if the inflated root is not a LinearLayout.
        return new DeviceListBinding((LinearLayout) root);
    }
}
