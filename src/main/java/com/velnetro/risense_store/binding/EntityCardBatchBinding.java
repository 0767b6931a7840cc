/*
 * Resolves the views of the entity_card_batch layout once, in the private constructor that bind
 * calls. The batch facts and the card range are TextViews for display. The bind amount, sale money
 * and recharge money are EditTexts the user fills in. getRoot gives the LinearLayout root to the
 * host.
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
 * Batch binding screen: batch facts, card range, amount to bind, sale and recharge money with their tips, submit.
 */
public final class EntityCardBatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout titleBar;
    /**
     * The back control here is an ImageView.
     */
    public final ImageView back;
    public final TextView tvBatchNumber;
    public final TextView tvUseScene;
    public final TextView tvBoundQuantity;
    public final TextView tvRestCanBind;
    public final TextView tvBeginNumber;
    public final TextView tvEndNumber;
    /**
     * The bind amount, sale money and recharge money are the only EditText fields, so reading the
     * user's entries means reading these three.
     */
    public final EditText etBindAmount;
    public final EditText etSaleMoney;
    /**
     * The tip icons are ImageViews, separate from the inputs they follow in the field order.
     */
    public final ImageView saleTip;
    public final EditText etRechargeMoney;
    public final ImageView rechargeTip;
    public final TextView tvSubmit;

    private EntityCardBatchBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        back = rootView.findViewById(R.id.back);
        tvBatchNumber = rootView.findViewById(R.id.tvBatchNumber);
        tvUseScene = rootView.findViewById(R.id.tvUseScene);
        tvBoundQuantity = rootView.findViewById(R.id.tvBoundQuantity);
        tvRestCanBind = rootView.findViewById(R.id.tvRestCanBind);
        tvBeginNumber = rootView.findViewById(R.id.tvBeginNumber);
        tvEndNumber = rootView.findViewById(R.id.tvEndNumber);
        etBindAmount = rootView.findViewById(R.id.etBindAmount);
        etSaleMoney = rootView.findViewById(R.id.etSaleMoney);
        saleTip = rootView.findViewById(R.id.saleTip);
        etRechargeMoney = rootView.findViewById(R.id.etRechargeMoney);
        rechargeTip = rootView.findViewById(R.id.rechargeTip);
        tvSubmit = rootView.findViewById(R.id.tvSubmit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntityCardBatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntityCardBatchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that parent only supplies layout params.
        View root = inflater.inflate(R.layout.entity_card_batch, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntityCardBatchBinding bind(@NonNull View rootView) {
        return new EntityCardBatchBinding(rootView);
    }
}
