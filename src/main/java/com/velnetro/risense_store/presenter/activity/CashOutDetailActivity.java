package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.store.CashOutRecordDetailResponse;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.contract.CashOutRecordCallback;
import com.velnetro.risense_store.presenter.CashOutDetailPresenter;

/**
 * Shows one cash-out record as a two-step progress view. The request status picks the step icons,
 * the label sizes and the connector backgrounds.
 */
public class CashOutDetailActivity extends BaseActivity<CashOutDetailPresenter> implements CashOutRecordCallback {

    private ImageView ivStatusIcon;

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


    @Override
    public void onCashOutRecordDetail(boolean success, String message, CashOutRecordDetailResponse response) {
        if (success && response != null){
            tvBankNo.setText(response.getReceiveBankNo());
            // Cash-out and actual amounts go through Arith before the ¥ prefix is added. The
            // service charge below only gets the prefix.
            tvCashOutMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashOutMoney()).doubleValue(), 2));
            tvServiceCharge.setText("¥"+response.getServiceCharge());
            tvActualMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getActualMoney()).doubleValue(), 2));


            // Both sizes are computed once and reused, so each status only swaps which step label
            // gets which size.
            float num16 = 16f;
            float num14 = 14f;

            tvStatusTitle.setTextSize(num14);
            tvRequestTime.setText(response.getRequestTime());

            // 申请成功(申请中状态)
            if (response.getRequestStatus().equals(CashOutRecordListActivity.applyStatus)){

                ivStep1.setImageResource(2131231133);
                ivStep2.setImageResource(2131231136);

                tvConfirmTime.setText(response.getConfirmTime());
                // INVISIBLE keeps the view's space in the layout. No other branch makes it visible
                // again.
                tvBankNoticeTime.setVisibility(View.INVISIBLE);


                // Step 1 gets the larger size while the request is pending. The later states give
                // the larger size to step 2.
                tvStep1Label.setTextSize(num16);
                tvStep2Label.setTextSize(num14);

                // The left connectors take one background and the right connectors another. Once
                // the request leaves the pending state, all four share the left one.
                lineLeftTop.setBackgroundResource(2131231037);
                lineLeftBottom.setBackgroundResource(2131231037);
                lineRightTop.setBackgroundResource(2131231036);
                lineRightBottom.setBackgroundResource(2131231036);

            // 已转账（已收款状态）
            }else if (response.getRequestStatus().equals(CashOutRecordListActivity.successStatus)){

                ivStep1.setImageResource(2131231132);
                ivStep2.setImageResource(2131231134);

                tvConfirmTime.setText(response.getConfirmTime());
                tvBankNoticeTime.setText(response.getBankNoticeTime());

                tvStep1Label.setTextSize(num14);
                tvStep2Label.setTextSize(num16);

                lineLeftTop.setBackgroundResource(2131231037);
                lineLeftBottom.setBackgroundResource(2131231037);
                lineRightTop.setBackgroundResource(2131231037);
                lineRightBottom.setBackgroundResource(2131231037);

            // 失败(转账失败状态)
            }else if (response.getRequestStatus().equals(CashOutRecordListActivity.failStatus)){
                ivStep1.setImageResource(2131231132);
                ivStep2.setImageResource(2131231135);

                tvStep2Label.setText("提现失败");
                tvConfirmTime.setText(response.getConfirmTime());
                tvBankNoticeTime.setText(response.getBankNoticeTime());

                tvStep1Label.setTextSize(num14);
                tvStep2Label.setTextSize(num16);

                lineLeftTop.setBackgroundResource(2131231037);
                lineLeftBottom.setBackgroundResource(2131231037);
                lineRightTop.setBackgroundResource(2131231037);
                lineRightBottom.setBackgroundResource(2131231037);

                // Returns before the GONE below, so the failure layout stays shown.
                layoutFailure.setVisibility(View.VISIBLE);
                return;
            }else {
                // 未知状态不改变失败布局
                return;
            }

            // Reached only from the pending and success branches. An unknown status returns
            // earlier and leaves the failure layout and step views as they were, though the bank
            // number, amounts and request time are already filled in.
            layoutFailure.setVisibility(View.GONE);
        }else {
            showTip(message);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(CashOutDetailActivity.this, true, findViewById(2131297564));
        StatusBarCompat.setDarkIconMode(CashOutDetailActivity.this);
        findViewById(2131297136).setOnClickListener((view) -> CashOutDetailActivity.this.finish());

        ivStatusIcon = findViewById(2131297175);
        lineLeftTop = findViewById(2131299150);
        lineLeftBottom = findViewById(2131299152);
        lineRightTop = findViewById(2131299153);
        ivStep1 = findViewById(2131297177);
        lineRightBottom = findViewById(2131299151);
        ivStep2 = findViewById(2131297176);
        tvStatusTitle = findViewById(2131298882);

        tvRequestTime = findViewById(2131298883);
        tvStep1Label = findViewById(2131299033);

        tvConfirmTime = findViewById(2131299034);
        tvStep2Label = findViewById(2131299017);

        tvBankNoticeTime = findViewById(2131299018);
        tvBankNo = findViewById(2131298639);
        tvCashOutMoney = findViewById(2131298692);
        tvServiceCharge = findViewById(2131298974);
        tvActualMoney = findViewById(2131298637);
        tvBack = findViewById(2131298773);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutDetailActivity.this.finish();
            }
        });
        layoutFailure = findViewById(2131297279);
        tvCustomerService = findViewById(2131298832);
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentphone = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed, so no call permission is needed.
                    intentphone.setData(Uri.parse("tel:4001234567"));
                    CashOutDetailActivity.this.startActivity(intentphone);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public CashOutDetailPresenter initExecutor() {
        return new CashOutDetailPresenter(this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return 2131492897;
    }
}
