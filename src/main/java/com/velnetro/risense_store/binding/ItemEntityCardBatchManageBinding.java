/*
 * Binds the item_entity_card_batch_manage layout, a row for one batch of physical cards. The row
 * holds the batch number, total amount, start and end card numbers, bind-to-store and bind-to-user
 * amounts, bind time and a batch bind control. The llCardMoreInfo container and the
 * ivCheckMoreInfo image inside llBottomCheckType are only exposed here. Showing, hiding or
 * rotating them is left to the code holding the binding. Every path to an instance goes through
 * inflate or bind and ends in the private constructor.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * One card batch row: number, range, amounts, bind time and the fold-out details.
 */
public final class ItemEntityCardBatchManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView tvCardBatchNo;
    public final TextView tvTotalAmount;
    public final TextView tvStartNumber;
    public final TextView tvEndNumber;
    public final LinearLayout llCardMoreInfo;
    public final TextView tvBindStoreAmount;
    public final TextView tvBindUserAmount;
    public final TextView tvBindStoreTime;
    public final LinearLayout llBottomCheckType;
    public final ImageView ivCheckMoreInfo;
    public final TextView tvBatchCardBind;

    private ItemEntityCardBatchManageBinding(@NonNull View rootView) {
        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        tvCardBatchNo = rootView.findViewById(R.id.tvCardBatchNo);
        tvTotalAmount = rootView.findViewById(R.id.tvTotalAmount);
        tvStartNumber = rootView.findViewById(R.id.tvStartNumber);
        tvEndNumber = rootView.findViewById(R.id.tvEndNumber);
        // A container lookup like any other: an id missing from the layout leaves this field null
        // rather than failing.
        llCardMoreInfo = rootView.findViewById(R.id.llCardMoreInfo);
        tvBindStoreAmount = rootView.findViewById(R.id.tvBindStoreAmount);
        tvBindUserAmount = rootView.findViewById(R.id.tvBindUserAmount);
        tvBindStoreTime = rootView.findViewById(R.id.tvBindStoreTime);
        llBottomCheckType = rootView.findViewById(R.id.llBottomCheckType);
        ivCheckMoreInfo = rootView.findViewById(R.id.ivCheckMoreInfo);
        tvBatchCardBind = rootView.findViewById(R.id.tvBatchCardBind);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEntityCardBatchManageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the row comes back detached and its root layout attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEntityCardBatchManageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_entity_card_batch_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEntityCardBatchManageBinding bind(@NonNull View rootView) {
        return new ItemEntityCardBatchManageBinding(rootView);
    }
}
