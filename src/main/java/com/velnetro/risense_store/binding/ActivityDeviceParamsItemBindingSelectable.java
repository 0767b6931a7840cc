/*
 * Inflates the activity_device_params_item_selectable row and keeps its title and options
 * container in final fields. Only the three-argument inflate creates instances. It casts the
 * inflated root to LinearLayout and passes it to the private constructor, which resolves the two
 * ids once.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/** Device params row: one option of several, the options added at bind time. (layout activity_device_params_item_selectable) */
public final class ActivityDeviceParamsItemBindingSelectable implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemTitleTv;
    /**
     * This class adds nothing to the container. Its children are whatever the layout declares
     * until other code adds views after inflate returns.
     */
    public final LinearLayout itemOptionsLayout;

    private ActivityDeviceParamsItemBindingSelectable(LinearLayout rootView) {
        this.rootView = rootView;
        itemTitleTv = rootView.findViewById(R.id.activity_device_params_item_selectable_item_title_tv);
        itemOptionsLayout = rootView.findViewById(R.id.activity_device_params_item_selectable_item_options_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent for layout params without attaching. The row is added afterwards
     * only when attachToParent is true, which needs a non-null parent.
     */
    public static ActivityDeviceParamsItemBindingSelectable inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_params_item_selectable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityDeviceParamsItemBindingSelectable((LinearLayout) root);
    }
}
