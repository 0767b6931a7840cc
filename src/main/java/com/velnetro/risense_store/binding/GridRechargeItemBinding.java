/*
 * Binds one grid_recharge_item cell whose root is a FrameLayout, not a LinearLayout; both getRoot
 * and the constructor's cast use that type. The money, unit, discount and added texts, and the
 * selection image, are each found once by id.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * One recharge package cell.
 */
public final class GridRechargeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * findViewById also checks the root itself, so this field is the same object as rootView if
     * the root carries the containerRecharge id.
     */
    public final FrameLayout containerRecharge;
    public final TextView tvMoney;
    public final TextView tvUnit;
    public final TextView tvDiscountMoney;
    public final TextView tvAddText;
    /**
     * ivSelected is an ImageView whose visibility or image the caller sets.
     */
    public final ImageView ivSelected;

    private GridRechargeItemBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a FrameLayout.
        this.rootView = (FrameLayout) rootView;
        containerRecharge = rootView.findViewById(R.id.containerRecharge);
        tvMoney = rootView.findViewById(R.id.tvMoney);
        tvUnit = rootView.findViewById(R.id.tvUnit);
        tvDiscountMoney = rootView.findViewById(R.id.tvDiscountMoney);
        tvAddText = rootView.findViewById(R.id.tvAddText);
        ivSelected = rootView.findViewById(R.id.ivSelected);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridRechargeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a grid parent only shapes the layout params.
        View root = inflater.inflate(R.layout.grid_recharge_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridRechargeItemBinding bind(@NonNull View rootView) {
        return new GridRechargeItemBinding(rootView);
    }
}
