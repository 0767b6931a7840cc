/*
 * Binds the check_box_item layout to typed fields. inflate builds the view tree without attaching
 * it to the parent, adds it to the parent if asked, then passes the root to bind. bind looks up
 * four child views in a fixed order and keeps them together with the root, or throws a
 * NullPointerException naming the first child ID it cannot find, so a returned binding never holds
 * a null field.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class CheckBoxItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    private CheckBoxItemBinding(LinearLayout rootView,
                                CheckBox checkView,
                                TextView titleView,
                                TextView subtitleView,
                                TextView detailView
    ) {
        this.rootView = rootView;
        this.checkBox = checkView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;

    }

    public static CheckBoxItemBinding bind(View view) {
        // missingId is set to each ID just before that ID is looked up, so a failed check leaves
        // it holding exactly the ID that returned null. For example, if item_device_name_tv is
        // absent, the first two lookups succeed, missingId ends as R.id.item_device_name_tv, and
        // the nested ifs fall through to the throw.
        int missingId = R.id.item_checked_cb;
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_checked_cb);
        if (checkBox != null) {
            missingId = R.id.item_device_address_tv;
            TextView titleView = (TextView) view.findViewById(R.id.item_device_address_tv);
            if (titleView != null) {
                missingId = R.id.item_device_name_tv;
                TextView subtitleView = (TextView) view.findViewById(R.id.item_device_name_tv);
                if (subtitleView != null) {
                    missingId = R.id.item_device_type_name_tv;
                    TextView detailView = (TextView) view.findViewById(R.id.item_device_type_name_tv);
                    if (detailView != null) {


                        // The root is cast to LinearLayout, so binding a view of another class
                        // throws ClassCastException instead of the missing-view error.
                        return new CheckBoxItemBinding((LinearLayout) view, checkBox, titleView, subtitleView, detailView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the View it returns is the layout root
        // that bind needs; attaching is done by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.check_box_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
