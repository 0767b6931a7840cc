/*
 * Binds one row of the commission_item layout, with all its views resolved once by id in the
 * private constructor. When inflate is called with a RecyclerView as parent and attachToParent
 * false, the row gets layout params for that list but is not added. This matters because a
 * RecyclerView adds rows itself and rejects a child that already has a parent.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * A commission flow row: event icon and type, flow number, phone, money, time; the order part opens the order.
 */
public final class CommissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The order part is its own LinearLayout inside the row. A click listener set on it covers
     * only that part, not the whole row.
     */
    public final LinearLayout orderView;
    public final ImageView iconImage;
    public final TextView eventTypeText;
    public final TextView flowNumberText;
    public final TextView phoneText;
    public final TextView moneyText;
    public final TextView timeText;

    private CommissionItemBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        orderView = rootView.findViewById(R.id.order_view);
        iconImage = rootView.findViewById(R.id.icon_image);
        eventTypeText = rootView.findViewById(R.id.event_type_text);
        flowNumberText = rootView.findViewById(R.id.flow_number_text);
        phoneText = rootView.findViewById(R.id.phone_text);
        moneyText = rootView.findViewById(R.id.money_text);
        timeText = rootView.findViewById(R.id.time_text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommissionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only; attaching is left to the check below.
        View root = inflater.inflate(R.layout.commission_item, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionItemBinding bind(@NonNull View rootView) {
        return new CommissionItemBinding(rootView);
    }
}
