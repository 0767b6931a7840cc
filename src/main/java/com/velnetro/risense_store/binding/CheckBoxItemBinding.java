package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds four views plus the root. There is no single-argument inflate.
 */
public final class CheckBoxItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    /**
     * checkView is stored in the field named checkBox.
     */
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

    /**
     * Fails at the first lookup that returns null and throws with that view's resource name.
     */
    public static CheckBoxItemBinding bind(View view) {
        // Reassigned before each lookup so the message names the missing view.
        int missingId = 2131297069;
        CheckBox checkBox = (CheckBox) view.findViewById(2131297069);
        if (checkBox != null) {
            missingId = 2131297076;
            TextView titleView = (TextView) view.findViewById(2131297076);
            if (titleView != null) {
                missingId = 2131297078;
                TextView subtitleView = (TextView) view.findViewById(2131297078);
                if (subtitleView != null) {
                    missingId = 2131297080;
                    TextView detailView = (TextView) view.findViewById(2131297080);
                    if (detailView != null) {


                        // Throws ClassCastException if the root is not a LinearLayout.
                        return new CheckBoxItemBinding((LinearLayout) view, checkBox, titleView, subtitleView, detailView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent may be null as long as attachToParent is false.
        View root = inflater.inflate(2131492982, parent, false);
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
