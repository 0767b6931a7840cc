/*
 * Inflates the activity_device_params_item_number row and exposes its title and MyGradationWidget
 * as typed fields. Unlike the bindings beside it, this class has no bind method and no
 * one-argument inflate. The three-argument inflate is its only entry, and it casts the root to
 * LinearLayout before the constructor finds both ids.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cytaza.library_widget.widget.MyGradationWidget;
import com.velnetro.risense_store.R;

/** Device params row: a number picked on a MyGradationWidget. (layout activity_device_params_item_number) */
public final class ActivityDeviceParamsItemBindingNumber implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemTitleTv;
    public final MyGradationWidget itemGradationView;

    private ActivityDeviceParamsItemBindingNumber(LinearLayout rootView) {
        this.rootView = rootView;
        itemTitleTv = rootView.findViewById(R.id.activity_device_params_item_number_item_title_tv);
        itemGradationView = rootView.findViewById(R.id.activity_device_params_item_number_item_gradation_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent provides the row's layout params. If attachToParent is true, parent must be non-null
     * because the row is added to it.
     */
    public static ActivityDeviceParamsItemBindingNumber inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_params_item_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast happens here rather than in the constructor, so a non-LinearLayout root fails
        // before any lookup.
        return new ActivityDeviceParamsItemBindingNumber((LinearLayout) root);
    }
}
