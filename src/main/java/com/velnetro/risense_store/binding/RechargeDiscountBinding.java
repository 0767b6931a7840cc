/*
 * Gives an editing screen typed handles to every control of the recharge_discount layout. The
 * screen reads the five EditText inputs, drives the two Switch toggles and listens on backBtn and
 * submitBtn without doing its own lookups. Nothing here reads, validates or formats input or
 * writes discountDetailPlanDescTv; all of that is left to the holder. inflate creates the tree and
 * passes it to bind, and bind runs the private constructor, which resolves each view once.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Recharge plan edit screen: name, amounts with units, description with counter, sort level, visibility switches, submit.
 */
public final class RechargeDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout titleBar;
    public final ImageView backBtn;
    public final EditText discountDetailConcessionNameEt;
    public final EditText discountDetailAmountEt;
    public final TextView discountDetailAmountUnitTv;
    public final EditText discountDetailRechargeAmountEt;
    public final TextView discountDetailRechargeAmountUnitTv;
    public final EditText discountDetailPlanDescEt;
    /**
     * A TextView separate from discountDetailPlanDescEt, with no link to the input in this class.
     * Any count of typed characters has to be written into it by the holder.
     */
    public final TextView discountDetailPlanDescTv;
    public final EditText discountDetailSortLevelEt;
    public final LinearLayout llStaffVisible;
    public final Switch stStaffVisible;
    public final LinearLayout llUserVisible;
    public final Switch stUserVisible;
    public final TextView submitBtn;

    private RechargeDiscountBinding(@NonNull View rootView) {
        // The screen root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        backBtn = rootView.findViewById(R.id.backBtn);
        discountDetailConcessionNameEt = rootView.findViewById(R.id.discountDetailConcessionNameEt);
        discountDetailAmountEt = rootView.findViewById(R.id.discountDetailAmountEt);
        discountDetailAmountUnitTv = rootView.findViewById(R.id.discountDetailAmountUnitTv);
        discountDetailRechargeAmountEt = rootView.findViewById(R.id.discountDetailRechargeAmountEt);
        discountDetailRechargeAmountUnitTv = rootView.findViewById(R.id.discountDetailRechargeAmountUnitTv);
        discountDetailPlanDescEt = rootView.findViewById(R.id.discountDetailPlanDescEt);
        discountDetailPlanDescTv = rootView.findViewById(R.id.discountDetailPlanDescTv);
        discountDetailSortLevelEt = rootView.findViewById(R.id.discountDetailSortLevelEt);
        llStaffVisible = rootView.findViewById(R.id.llStaffVisible);
        stStaffVisible = rootView.findViewById(R.id.stStaffVisible);
        llUserVisible = rootView.findViewById(R.id.llUserVisible);
        stUserVisible = rootView.findViewById(R.id.stUserVisible);
        submitBtn = rootView.findViewById(R.id.submitBtn);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent returns the screen unattached, so the root's layout_width and
        // layout_height are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeDiscountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the screen root directly. With attachToParent
        // true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.recharge_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeDiscountBinding bind(@NonNull View rootView) {
        return new RechargeDiscountBinding(rootView);
    }
}
