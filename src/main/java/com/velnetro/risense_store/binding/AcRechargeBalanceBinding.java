/*
 * Turns the ac_recharge_balance layout into typed fields, so a screen can reach its views without
 * looking them up again. Both inflate overloads build the view tree and pass its root to bind,
 * which calls the private constructor; the constructor resolves every id once. Because the fields
 * are final, a binding always points at the tree it was built on.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Recharge screen: title bar with balance-flow link, the three tabs and the tab container.
 */
public final class AcRechargeBalanceBinding implements ViewBinding {
    /**
     * The root handed to bind. It is cast to LinearLayout, so a layout whose top element is
     * another type fails here with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field holds the view found under its id during construction. findViewById
     * returns null for an id missing from this tree, and it throws ClassCastException when the
     * view found is of another type.
     */
    public final LinearLayout titleBar;
    public final ImageView back;
    public final TextView balanceFlow;
    public final LinearLayout llTopType;
    public final TextView tvCashRecharge;
    public final TextView tvOldToNew;
    public final TextView tvChangeBalance;
    public final FrameLayout fragment;

    private AcRechargeBalanceBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        back = rootView.findViewById(R.id.back);
        balanceFlow = rootView.findViewById(R.id.balanceFlow);
        llTopType = rootView.findViewById(R.id.llTopType);
        tvCashRecharge = rootView.findViewById(R.id.tvCashRecharge);
        tvOldToNew = rootView.findViewById(R.id.tvOldToNew);
        tvChangeBalance = rootView.findViewById(R.id.tvChangeBalance);
        fragment = rootView.findViewById(R.id.fragment);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from the parent without adding the root. The add is done separately, and only when
        // asked.
        View root = inflater.inflate(R.layout.ac_recharge_balance, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcRechargeBalanceBinding bind(@NonNull View rootView) {
        return new AcRechargeBalanceBinding(rootView);
    }
}
