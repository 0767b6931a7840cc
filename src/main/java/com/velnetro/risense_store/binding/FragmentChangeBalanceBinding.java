/*
 * Holds the views of the fragment_change_balance layout, resolved once by id in the private
 * constructor. In a fragment's onCreateView, the three-argument inflate with the container and
 * false fits the fragment rules, because the fragment manager attaches the returned view itself.
 * getRoot returns the LinearLayout root.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Views of the balance-change tab: current balance, recharge/deduct choice, amount, resulting balance, remarks.
 */
public final class FragmentChangeBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Balances are shown in TextViews; the amount and the remarks are the only EditText fields.
     */
    public final TextView tvCurrentBalance;
    public final LinearLayout section1;
    public final ImageView iconLeft;
    public final LinearLayout section2;
    public final ImageView iconRight;
    public final EditText etAddBalance;
    public final TextView tvModifyAmount;
    public final EditText etRemarks;
    /**
     * Nothing here links tvRemarksNumber to etRemarks. Any count shown must be updated by the
     * caller, for example from a text watcher on etRemarks.
     */
    public final TextView tvRemarksNumber;
    public final TextView tvSubmit;

    private FragmentChangeBalanceBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        tvCurrentBalance = rootView.findViewById(R.id.tvCurrentBalance);
        section1 = rootView.findViewById(R.id.section1);
        iconLeft = rootView.findViewById(R.id.iconLeft);
        section2 = rootView.findViewById(R.id.section2);
        iconRight = rootView.findViewById(R.id.iconRight);
        etAddBalance = rootView.findViewById(R.id.etAddBalance);
        tvModifyAmount = rootView.findViewById(R.id.tvModifyAmount);
        etRemarks = rootView.findViewById(R.id.etRemarks);
        tvRemarksNumber = rootView.findViewById(R.id.tvRemarksNumber);
        tvSubmit = rootView.findViewById(R.id.tvSubmit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeBalanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the container with false gives the root layout params without adding it.
        View root = inflater.inflate(R.layout.fragment_change_balance, parent, false);
        if (attachToParent) {
            // parent is dereferenced when attachToParent is true, so it must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeBalanceBinding bind(@NonNull View rootView) {
        return new FragmentChangeBalanceBinding(rootView);
    }
}
