/*
 * Shows the progress and amounts of a cash-out record when a CashOutRecordDetailResponse reaches
 * onCashOutRecordDetail. initView binds the views and click handlers. The callback then fills the
 * amount fields and picks one of three timeline looks by comparing requestStatus with the status
 * strings in CashOutRecordListActivity. Each look sets the step icons, the label sizes and the
 * connector line colors. The failure layout is shown only for the fail status and hidden for the
 * apply and success statuses.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.store.CashOutRecordDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.contract.CashOutRecordCallback;
import com.velnetro.risense_store.presenter.CashOutDetailPresenter;

public class CashOutDetailActivity extends BaseActivity<CashOutDetailPresenter> implements CashOutRecordCallback {

    private ImageView ivStatusIcon;

    /**
     * Four connector views between the timeline steps; each status branch gives each of them
     * either a green or a gray dashed background.
     */
    private View lineLeftTop;
    private View lineLeftBottom;
    private View lineRightTop;
    private ImageView ivStep1;

    private View lineRightBottom;
    private ImageView ivStep2;

    private TextView tvStatusTitle;//状态标题

    private TextView tvRequestTime;

    private TextView tvConfirmTime;

    private TextView tvStep1Label;//第一步文字

    private TextView tvStep2Label;//第二步文字

    private TextView tvBankNoticeTime;

    private TextView tvBankNo;

    private TextView tvCashOutMoney;

    private TextView tvServiceCharge;

    private TextView tvActualMoney;

    private TextView tvBack;

    private LinearLayout layoutFailure;

    private TextView tvCustomerService;


    /**
     * On failure or a null response, only the message is shown as a tip and no view changes. On
     * success, the amount fields are filled before the status is checked, so they appear even for
     * an unknown status. requestStatus must be non-null, because equals is called on it.
     */
    @Override
    public void onCashOutRecordDetail(boolean success, String message, CashOutRecordDetailResponse response) {
        if (success && response != null){
            tvBankNo.setText(response.getReceiveBankNo());
            // Amounts go through Arith.getMoney, and the double value is formatted by
            // getFormattedMoneyForYuan with 2 as its scale argument, then prefixed with ¥. The
            // service charge on the next line is shown as received, with only the ¥ prefix added.
            tvCashOutMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashOutMoney()).doubleValue(), 2));
            tvServiceCharge.setText("¥"+response.getServiceCharge());
            tvActualMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getActualMoney()).doubleValue(), 2));


            // setTextSize(float) takes scaled pixels, so the highlighted step label is 16sp and
            // the other labels are 14sp.
            float num16 = 16f;
            float num14 = 14f;

            tvStatusTitle.setTextSize(num14);
            tvRequestTime.setText(response.getRequestTime());

            // 申请成功(申请中状态)
            if (response.getRequestStatus().equals(CashOutRecordListActivity.applyStatus)){

                // Apply status: step 1 gets the large adopted icon and the larger label, step 2
                // keeps the normal icon, and only the two left connectors turn green.
                ivStep1.setImageResource(R.drawable.icon_cash_adopt_big);
                ivStep2.setImageResource(R.drawable.icon_cash_normal);

                tvConfirmTime.setText(response.getConfirmTime());
                // INVISIBLE rather than GONE keeps the bank notice row's space in the layout while
                // there is no bank time to show.
                tvBankNoticeTime.setVisibility(View.INVISIBLE);


                tvStep1Label.setTextSize(num16);
                tvStep2Label.setTextSize(num14);

                lineLeftTop.setBackgroundResource(R.drawable.dash_line_green);
                lineLeftBottom.setBackgroundResource(R.drawable.dash_line_green);
                lineRightTop.setBackgroundResource(R.drawable.dash_line_gray);
                lineRightBottom.setBackgroundResource(R.drawable.dash_line_gray);

            // 已转账（已收款状态）
            }else if (response.getRequestStatus().equals(CashOutRecordListActivity.successStatus)){

                // Success status: both steps show adopted icons, step 2 uses the success icon and
                // the larger label, and all four connectors turn green.
                ivStep1.setImageResource(R.drawable.icon_cash_adopt);
                ivStep2.setImageResource(R.drawable.icon_cash_adopt_success);

                tvConfirmTime.setText(response.getConfirmTime());
                tvBankNoticeTime.setText(response.getBankNoticeTime());

                tvStep1Label.setTextSize(num14);
                tvStep2Label.setTextSize(num16);

                lineLeftTop.setBackgroundResource(R.drawable.dash_line_green);
                lineLeftBottom.setBackgroundResource(R.drawable.dash_line_green);
                lineRightTop.setBackgroundResource(R.drawable.dash_line_green);
                lineRightBottom.setBackgroundResource(R.drawable.dash_line_green);

            // 失败(转账失败状态)
            }else if (response.getRequestStatus().equals(CashOutRecordListActivity.failStatus)){
                // Fail status: step 2 gets the fail icon and its label text is replaced. All
                // connectors turn green and the failure layout with the customer service link is
                // shown.
                ivStep1.setImageResource(R.drawable.icon_cash_adopt);
                ivStep2.setImageResource(R.drawable.icon_cash_fail);

                tvStep2Label.setText("提现失败");
                tvConfirmTime.setText(response.getConfirmTime());
                tvBankNoticeTime.setText(response.getBankNoticeTime());

                tvStep1Label.setTextSize(num14);
                tvStep2Label.setTextSize(num16);

                lineLeftTop.setBackgroundResource(R.drawable.dash_line_green);
                lineLeftBottom.setBackgroundResource(R.drawable.dash_line_green);
                lineRightTop.setBackgroundResource(R.drawable.dash_line_green);
                lineRightBottom.setBackgroundResource(R.drawable.dash_line_green);

                layoutFailure.setVisibility(View.VISIBLE);
                // Returning here skips the trailing GONE call, which would otherwise hide the
                // failure layout that was just shown.
                return;
            }else {
                // 未知状态不改变失败布局
                return;
            }

            // Reached only from the apply and success branches, so those two statuses hide the
            // failure layout.
            layoutFailure.setVisibility(View.GONE);
        }else {
            showTip(message);
        }
    }

    /**
     * Must run before any detail callback, because onCashOutRecordDetail writes into the fields
     * assigned here and would fail on unbound views.
     */
    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar translucent using the status_bar_view placeholder, then switches
        // the status bar to dark icons.
        StatusBarCompat.translucentStatusBar(CashOutDetailActivity.this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(CashOutDetailActivity.this);
        // Both the iv_back icon and the tv_back text close this screen.
        findViewById(R.id.iv_back).setOnClickListener((view) -> CashOutDetailActivity.this.finish());

        ivStatusIcon = findViewById(R.id.iv_status_icon);
        lineLeftTop = findViewById(R.id.v_line_one);
        lineLeftBottom = findViewById(R.id.v_line_two_left);
        lineRightTop = findViewById(R.id.v_line_two_right);
        ivStep1 = findViewById(R.id.iv_step1);
        lineRightBottom = findViewById(R.id.v_line_three);
        ivStep2 = findViewById(R.id.iv_step2);
        tvStatusTitle = findViewById(R.id.tv_one_state);

        tvRequestTime = findViewById(R.id.tv_one_time);
        tvStep1Label = findViewById(R.id.tv_two_state);

        tvConfirmTime = findViewById(R.id.tv_two_time);
        tvStep2Label = findViewById(R.id.tv_three_state);

        tvBankNoticeTime = findViewById(R.id.tv_three_time);
        tvBankNo = findViewById(R.id.tv_bank_no);
        tvCashOutMoney = findViewById(R.id.tv_cash_out_money);
        tvServiceCharge = findViewById(R.id.tv_service_charge);
        tvActualMoney = findViewById(R.id.tv_actual_money);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutDetailActivity.this.finish();
            }
        });
        layoutFailure = findViewById(R.id.layout_failure);
        tvCustomerService = findViewById(R.id.tv_kefu);
        // ACTION_DIAL opens the dialer with the fixed customer service number filled in; the user
        // still has to place the call.
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app handles ACTION_DIAL, startActivity throws ActivityNotFoundException.
                // The catch logs it, so the tap does nothing instead of crashing.
                try {
                    Intent intentphone = new Intent(Intent.ACTION_DIAL);
                    intentphone.setData(Uri.parse("tel:4001234567"));
                    CashOutDetailActivity.this.startActivity(intentphone);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the presenter for this screen and passes it this activity, which implements
     * CashOutRecordCallback.
     */
    @Override
    public CashOutDetailPresenter initExecutor() {
        return new CashOutDetailPresenter(this);
    }

    /**
     * Returns the layout resource id instead of setting the view directly; the Bundle is not used.
     */
    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_cash_out_detail;
    }
}
