/*
 * Binds the item_cash_out_bank_list layout, one bank card row in the cash-out bank picker with its
 * logo, card text and company badge. inflate builds the row and passes it to bind, which runs the
 * constructor's single set of findViewById lookups.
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
 * A bank card row of the cash-out bank picker: logo, card text and company badge.
 */
public final class ItemCashOutBankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageView ivBankLogo;
    /**
     * This field is a TextView despite the iv prefix, found under the id iv_bank_name.
     */
    public final TextView ivBankName;
    public final TextView iscompany;

    private ItemCashOutBankListBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        ivBankLogo = rootView.findViewById(R.id.iv_bank_logo);
        ivBankName = rootView.findViewById(R.id.iv_bank_name);
        iscompany = rootView.findViewById(R.id.iscompany);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashOutBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashOutBankListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by the inflater. A true value
        // with a null parent therefore throws.
        View root = inflater.inflate(R.layout.item_cash_out_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashOutBankListBinding bind(@NonNull View rootView) {
        return new ItemCashOutBankListBinding(rootView);
    }
}
