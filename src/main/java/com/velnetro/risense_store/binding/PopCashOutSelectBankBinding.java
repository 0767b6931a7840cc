/*
 * Binds the pop_cash_out_select_bank layout used as popup content: a close view, a RecyclerView of
 * bank cards and the add_bank_view text. The binding only locates these three views. Filling the
 * list and handling clicks belong to whoever holds it.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Bank picker popup of the union-store cash-out: close, the bank card list, bank management entry.
 */
public final class PopCashOutSelectBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView closeView;
    public final RecyclerView bankList;
    public final TextView addBankView;

    private PopCashOutSelectBankBinding(@NonNull View rootView) {
        // Throws ClassCastException unless the popup layout's root is a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        closeView = rootView.findViewById(R.id.close_view);
        bankList = rootView.findViewById(R.id.bank_list);
        addBankView = rootView.findViewById(R.id.add_bank_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopCashOutSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopCashOutSelectBankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the content detached unless attachToParent is true. In that case the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.pop_cash_out_select_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCashOutSelectBankBinding bind(@NonNull View rootView) {
        return new PopCashOutSelectBankBinding(rootView);
    }
}
