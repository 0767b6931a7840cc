/*
 * Binds the item_card_modify_log layout, one entry in a log of face-value changes. Each entry
 * shows the first and last card numbers, the sale and recharge money, the change time and the
 * operator's phone, plus a separate divider view. Callers either inflate it or bind an existing
 * row. Either way, the constructor resolves every child view once and exposes it as a final field.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * One face-value change: card range, sale and recharge money, time and operator.
 */
public final class ItemCardModifyLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvBeginNo;
    public final TextView tvEndNo;
    public final TextView tvSaleMoney;
    public final TextView tvRechargeMoney;
    public final TextView tvModifyTime;
    public final TextView tvModifyPhone;
    public final View viewLastLine;

    private ItemCardModifyLogBinding(@NonNull View rootView) {
        // Throws ClassCastException unless the root of item_card_modify_log is a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        tvBeginNo = rootView.findViewById(R.id.tvBeginNo);
        tvEndNo = rootView.findViewById(R.id.tvEndNo);
        tvSaleMoney = rootView.findViewById(R.id.tvSaleMoney);
        tvRechargeMoney = rootView.findViewById(R.id.tvRechargeMoney);
        tvModifyTime = rootView.findViewById(R.id.tvModifyTime);
        tvModifyPhone = rootView.findViewById(R.id.tvModifyPhone);
        viewLastLine = rootView.findViewById(R.id.viewLastLine);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardModifyLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardModifyLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching, so bind always receives the row view. It is added
        // to the parent only on request, and in that case the parent has to be non-null.
        View root = inflater.inflate(R.layout.item_card_modify_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardModifyLogBinding bind(@NonNull View rootView) {
        return new ItemCardModifyLogBinding(rootView);
    }
}
