/*
 * Gives direct handles to the views of the item_bank_card layout: bank logo, bank name, card
 * number text, bind time, company badge and unbind control. A binding comes either from inflate,
 * which builds the layout and then calls bind, or from bind on a view that already exists. Both
 * paths end in the private constructor, which looks up each child view once.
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
 * A bound bank card of the union store: bank logo and name, card number, bind time, company badge and unbind.
 */
public final class ItemBankCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout cardBack;
    public final ImageView ivBankLogo;
    public final TextView tvBankName;
    public final TextView tvLastNumber;
    public final TextView tvBindTime;
    public final TextView iscompany;
    public final TextView tvUnbind;

    private ItemBankCardBinding(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        // findViewById returns null for an id the layout lacks, and the field then keeps that
        // null.
        cardBack = rootView.findViewById(R.id.card_back);
        ivBankLogo = rootView.findViewById(R.id.iv_bank_logo);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvLastNumber = rootView.findViewById(R.id.tv_last_number);
        tvBindTime = rootView.findViewById(R.id.tv_bind_time);
        iscompany = rootView.findViewById(R.id.iscompany);
        tvUnbind = rootView.findViewById(R.id.tv_unbind);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent resolve the root's layout params. With
        // attachToParent true the row is added by hand below, so a null parent throws there.
        View root = inflater.inflate(R.layout.item_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankCardBinding bind(@NonNull View rootView) {
        return new ItemBankCardBinding(rootView);
    }
}
