/*
 * Binds the item_card_manage layout, a row for one card. The row shows the card number, status,
 * sale and recharge money, bound user and scene, both bind times, and toggle and settings
 * controls. The static inflate methods create the view tree and pass it to bind, which calls the
 * private constructor. The constructor finds each child once, so an adapter can refill a recycled
 * row through the public fields.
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
 * One physical card: number, state, money, binding facts and its actions.
 */
public final class ItemCardManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvCardNo;
    public final TextView tvCardStatus;
    public final TextView tvSaleMoney;
    public final TextView tvRechargeMoney;
    public final TextView tvBindUser;
    public final TextView tvBindScene;
    public final TextView tvBindStoreTime;
    public final TextView tvBindUserTime;
    public final TextView tvCardToggle;
    public final TextView tvCardSettings;

    private ItemCardManageBinding(@NonNull View rootView) {
        // This assumes the layout root is a LinearLayout; any other root type fails here with
        // ClassCastException.
        this.rootView = (LinearLayout) rootView;
        tvCardNo = rootView.findViewById(R.id.tvCardNo);
        tvCardStatus = rootView.findViewById(R.id.tvCardStatus);
        tvSaleMoney = rootView.findViewById(R.id.tvSaleMoney);
        tvRechargeMoney = rootView.findViewById(R.id.tvRechargeMoney);
        tvBindUser = rootView.findViewById(R.id.tvBindUser);
        tvBindScene = rootView.findViewById(R.id.tvBindScene);
        tvBindStoreTime = rootView.findViewById(R.id.tvBindStoreTime);
        tvBindUserTime = rootView.findViewById(R.id.tvBindUserTime);
        tvCardToggle = rootView.findViewById(R.id.tvCardToggle);
        tvCardSettings = rootView.findViewById(R.id.tvCardSettings);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height attributes have nothing to
        // resolve against, so the caller supplies layout params if they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardManageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true. That way the inflater
        // returns the row itself rather than the parent, and bind always gets the row.
        View root = inflater.inflate(R.layout.item_card_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardManageBinding bind(@NonNull View rootView) {
        return new ItemCardManageBinding(rootView);
    }
}
