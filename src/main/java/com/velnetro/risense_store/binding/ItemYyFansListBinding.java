/*
 * Binds the item_yy_fans_list layout, one fan entry with phone, lock time, order count and
 * commission text. inflate creates the row and calls bind. bind also accepts an already inflated
 * row and caches the four TextViews through findViewById.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * A fan of the union store: phone, lock time, order count and commission.
 */
public final class ItemYyFansListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView phoneText;
    public final TextView lockTimeText;
    public final TextView orderCountText;
    public final TextView commissionText;

    private ItemYyFansListBinding(@NonNull View rootView) {
        // The root is cast to LinearLayout, which fails with ClassCastException for any other root
        // type.
        this.rootView = (LinearLayout) rootView;
        phoneText = rootView.findViewById(R.id.phone_text);
        lockTimeText = rootView.findViewById(R.id.lock_time_text);
        orderCountText = rootView.findViewById(R.id.order_count_text);
        commissionText = rootView.findViewById(R.id.commission_text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYyFansListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYyFansListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the row, so bind always gets the row itself. A true
        // attachToParent with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_yy_fans_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYyFansListBinding bind(@NonNull View rootView) {
        return new ItemYyFansListBinding(rootView);
    }
}
