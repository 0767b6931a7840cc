/*
 * Binds the item_offline_order layout, one offline bill row. The row shows the order number,
 * creation time, nickname and phone, cash paid, balance added, and card number with its sale and
 * recharge money. It also shows the tvFreeTypeName text, community, staff phone and store remarks.
 * Both inflate overloads create the row and delegate to bind, and bind wraps any existing row. All
 * paths share the private constructor, which finds each of the twelve TextViews once.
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
 * One offline bill: number, time, customer, money, card and remarks.
 */
public final class ItemOfflineOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvOrderNo;
    public final TextView tvCreateTime;
    public final TextView tvNickNamePhone;
    public final TextView tvCashPayAmount;
    public final TextView tvBalanceAddAmount;
    public final TextView tvCardNo;
    public final TextView tvSaleMoney;
    public final TextView tvRechargeMoney;
    public final TextView tvFreeTypeName;
    public final TextView tvBelongCommunity;
    public final TextView tvOperationStaffPhone;
    public final TextView tvStoreRemarks;

    private ItemOfflineOrderBinding(@NonNull View rootView) {
        // Casting fails with ClassCastException unless the row's root is a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        tvOrderNo = rootView.findViewById(R.id.tvOrderNo);
        tvCreateTime = rootView.findViewById(R.id.tvCreateTime);
        tvNickNamePhone = rootView.findViewById(R.id.tvNickNamePhone);
        tvCashPayAmount = rootView.findViewById(R.id.tvCashPayAmount);
        tvBalanceAddAmount = rootView.findViewById(R.id.tvBalanceAddAmount);
        tvCardNo = rootView.findViewById(R.id.tvCardNo);
        tvSaleMoney = rootView.findViewById(R.id.tvSaleMoney);
        tvRechargeMoney = rootView.findViewById(R.id.tvRechargeMoney);
        tvFreeTypeName = rootView.findViewById(R.id.tvFreeTypeName);
        tvBelongCommunity = rootView.findViewById(R.id.tvBelongCommunity);
        tvOperationStaffPhone = rootView.findViewById(R.id.tvOperationStaffPhone);
        tvStoreRemarks = rootView.findViewById(R.id.tvStoreRemarks);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that leaves the row unattached, with no parent to size it against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfflineOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the row itself. The manual addView below is what
        // honours attachToParent, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_offline_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfflineOrderBinding bind(@NonNull View rootView) {
        return new ItemOfflineOrderBinding(rootView);
    }
}
