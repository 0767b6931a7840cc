/*
 * Binds a list-item layout with a LinearLayout root, an inner LinearLayout, one plain view and
 * three text views, looking each one up once and keeping it in a final field. inflate builds the
 * tree and calls bind. bind can also take a root inflated elsewhere, as long as that root is a
 * LinearLayout and contains every required id.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class TitledListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView captionText;

    public final LinearLayout contentLayout;

    public final View divider;

    public final TextView subtitleText;

    public final TextView titleText;

    private TitledListItemBinding(LinearLayout rootView, LinearLayout contentLayout, View divider,
            TextView titleText, TextView subtitleText, TextView captionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public static TitledListItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so a break leaves it on the failed one. For
        // example, if tv_submit is missing, id stays at tv_submit and the message names it, not
        // the later tv_title.
        int id = com.velnetro.risense_store.R.id.row_three;
        missing_id: {
            LinearLayout contentLayout = rootView.findViewById(com.velnetro.risense_store.R.id.row_three);
            if (contentLayout == null) break missing_id;

            id = com.velnetro.risense_store.R.id.status_bar_view;
            View divider = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (divider == null) break missing_id;

            id = com.velnetro.risense_store.R.id.titled_list_item_title_text;
            TextView titleText = rootView.findViewById(com.velnetro.risense_store.R.id.titled_list_item_title_text);
            if (titleText == null) break missing_id;

            id = com.velnetro.risense_store.R.id.tv_submit;
            TextView subtitleText = rootView.findViewById(com.velnetro.risense_store.R.id.tv_submit);
            if (subtitleText == null) break missing_id;

            // tv_title comes from the imported io.rong.imkit R class, while the other ids come
            // from the app's R, so the layout must carry that library id.
            id = R.id.tv_title;
            TextView captionText = rootView.findViewById(R.id.tv_title);
            if (captionText == null) break missing_id;

            // The cast requires the root to be a LinearLayout; another type throws
            // ClassCastException here.
            return new TitledListItemBinding((LinearLayout) rootView, contentLayout, divider,
                    titleText, subtitleText, captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TitledListItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not resolved against a parent, so a
        // caller attaching it later must supply layout params.
        return inflate(inflater, null, false);
    }

    public static TitledListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent, which bind
        // needs. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.titled_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
