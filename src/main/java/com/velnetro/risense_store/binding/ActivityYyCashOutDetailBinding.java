/*
 * Gives typed access to the views of the activity_yy_cash_out_detail layout, each resolved once by
 * id when bind runs the private constructor. Steps one and two of the timeline each have an icon,
 * left and right line views, a state text and a time. Step three has only an icon, a state text
 * and a time, with no line fields. The caller fills these views from a cash-out record and shows
 * or hides llFailLayout. getRoot returns the LinearLayout root.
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
 * Union-store cash-out detail: a three-step timeline (state icon, line, text, time each), the amounts, bank and account, order number, failure part with the service contact.
 */
public final class ActivityYyCashOutDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final View statusBarView;
    public final TextView ivBack;
    public final TextView tvCashNumber;
    /**
     * Step one group: state icon, two connector views, state text and time.
     */
    public final ImageView ivOneState;
    /**
     * Connector lines are plain Views, so recolouring one means changing its background, not text
     * or an image.
     */
    public final View lineOneLeft;
    public final View lineOneRight;
    public final TextView tvOneState;
    public final TextView tvOneTime;
    public final ImageView ivTwoState;
    public final View lineTwoLeft;
    public final View lineTwoRight;
    public final TextView tvTwoState;
    public final TextView tvTwoTime;
    /**
     * The last step has no connector fields, so only steps one and two can colour lines.
     */
    public final ImageView ivThreeState;
    public final TextView tvThreeState;
    public final TextView tvThreeTime;
    /**
     * Hiding this container also hides every view placed inside it in the layout.
     */
    public final LinearLayout llFailLayout;
    public final TextView tvContactService;
    public final TextView tvPhone;
    public final TextView tvCanWithdrawaleNumber;
    public final TextView tvServiceCharge;
    public final TextView tvArriveAcount;
    public final TextView tvArriveBank;
    public final TextView tvArriveBankName;
    public final TextView tvAccount;
    public final TextView tvOrderNo;

    private ActivityYyCashOutDetailBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvCashNumber = rootView.findViewById(R.id.tv_cash_number);
        ivOneState = rootView.findViewById(R.id.iv_one_state);
        lineOneLeft = rootView.findViewById(R.id.line_one_left);
        lineOneRight = rootView.findViewById(R.id.line_one_right);
        tvOneState = rootView.findViewById(R.id.tv_one_state);
        tvOneTime = rootView.findViewById(R.id.tv_one_time);
        ivTwoState = rootView.findViewById(R.id.iv_two_state);
        lineTwoLeft = rootView.findViewById(R.id.line_two_left);
        lineTwoRight = rootView.findViewById(R.id.line_two_right);
        tvTwoState = rootView.findViewById(R.id.tv_two_state);
        tvTwoTime = rootView.findViewById(R.id.tv_two_time);
        ivThreeState = rootView.findViewById(R.id.iv_three_state);
        tvThreeState = rootView.findViewById(R.id.tv_three_state);
        tvThreeTime = rootView.findViewById(R.id.tv_three_time);
        llFailLayout = rootView.findViewById(R.id.ll_fail_layout);
        tvContactService = rootView.findViewById(R.id.tv_contact_service);
        tvPhone = rootView.findViewById(R.id.tv_phone);
        // The ids keep the spellings withdrawale and acount. The R.id names here must match the
        // layout exactly, or this class does not compile.
        tvCanWithdrawaleNumber = rootView.findViewById(R.id.tv_can_withdrawale_number);
        tvServiceCharge = rootView.findViewById(R.id.tv_service_charge);
        tvArriveAcount = rootView.findViewById(R.id.tv_arrive_acount);
        tvArriveBank = rootView.findViewById(R.id.tv_arrive_bank);
        tvArriveBankName = rootView.findViewById(R.id.tv_arrive_bank_name);
        tvAccount = rootView.findViewById(R.id.tv_account);
        tvOrderNo = rootView.findViewById(R.id.tv_order_no);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYyCashOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYyCashOutDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that parent only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_yy_cash_out_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYyCashOutDetailBinding bind(@NonNull View rootView) {
        return new ActivityYyCashOutDetailBinding(rootView);
    }
}
