/*
 * Shows one cash-out record in detail, for the id passed in the launching Intent. openDetail
 * stores the id as the "cashOutId" extra. initView reads the id back, binds every view and
 * handler, and as its last step asks the presenter to load the detail. The result arrives in
 * onCashOutRecordDetail, which fills the title, amounts, phone, original balance and order number,
 * then picks a timeline look by matching requestStatus against the status strings of
 * CashOutRecordListActivity. The failure layout is shown for the fail status and hidden for the
 * apply and success statuses.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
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

public class CashOutRecordDetailActivity extends BaseActivity<CashOutDetailPresenter> implements CashOutRecordCallback {

    /**
     * Header title and the large amount figure; unlike tvCashOutMoney, the large figure has no ¥
     * prefix.
     */
    private TextView tvCashOutTitle;

    private TextView tvCashOutMoneyNumber;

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

    private TextView tvCashOutPhone;

    private TextView tvOriginBalance;

    private TextView tvOrderNo;

    /**
     * Record id read from the launching Intent and sent to loadCashOutDetail; it is 0 when the
     * extra is absent.
     */
    private long cashOutId;

    private LinearLayout layoutFailure;

    private TextView tvCustomerService;

    /**
     * Entry point used by the record list. The id is stored under the "cashOutId" key, and
     * initView reads it back with getLongExtra, so both sides must use the same key.
     */
    public static void openDetail(Context context, Long cashOutId){
        Intent intent =  new Intent();
        intent.setClass(context, CashOutRecordDetailActivity.class);
        intent.putExtra("cashOutId", cashOutId);
        context.startActivity(intent);
    }


    /**
     * On failure or a null response, only the message is shown as a tip. On success, every text
     * field is set before the status branch, so the fields are filled even for an unknown status.
     * requestStatus must be non-null, because equals is called on it.
     */
    @Override
    public void onCashOutRecordDetail(boolean success, String message, CashOutRecordDetailResponse response) {
        if (success && response != null){
            tvCashOutTitle.setText(response.getCashOutTitle());
            tvBankNo.setText(response.getReceiveBankNo());
            // The same cash-out amount appears twice: bare in the header and with ¥ in the
            // details. Each amount goes through Arith.getMoney and then getFormattedMoneyForYuan
            // with 2 as its scale argument.
            tvCashOutMoneyNumber.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashOutMoney()).doubleValue(), 2));
            tvCashOutMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashOutMoney()).doubleValue(), 2));
            // The service charge is shown exactly as received, with no ¥ prefix and no number
            // formatting.
            tvServiceCharge.setText(response.getServiceCharge());
            tvActualMoney.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getActualMoney()).doubleValue(), 2));
            tvCashOutPhone.setText(response.getCashOutPhone());
            tvOriginBalance.setText("¥"+Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOriginBalance()).doubleValue(), 2));
            tvOrderNo.setText(response.getOrderNo());
            tvRequestTime.setText(response.getRequestTime());

            // 设置尺寸
            tvStatusTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            // The header status icon is set to the adopted icon for every response that reaches
            // this point, whatever its status.
            ivStatusIcon.setImageResource(R.drawable.icon_cash_adopt);

            // 申请成功(申请中状态)
            if (response.getRequestStatus().equals(CashOutRecordListActivity.applyStatus)){

                // Apply status: step 1 gets the large adopted icon and the larger label, step 2
                // keeps the normal icon, and only the left connectors turn green.
                ivStep1.setImageResource(R.drawable.icon_cash_adopt_big);
                ivStep2.setImageResource(R.drawable.icon_cash_normal);

                tvConfirmTime.setText(response.getConfirmTime());
                // INVISIBLE keeps the bank notice row's space while there is no bank time yet.
                tvBankNoticeTime.setVisibility(View.INVISIBLE);


                // Sizes are given with explicit units, sp for step 1 and dip for step 2. The
                // highlighted label is 16 and the other is 14.
                tvStep1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tvStep2Label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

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

                tvStep1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tvStep2Label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

                lineLeftTop.setBackgroundResource(R.drawable.dash_line_green);
                lineLeftBottom.setBackgroundResource(R.drawable.dash_line_green);
                lineRightTop.setBackgroundResource(R.drawable.dash_line_green);
                lineRightBottom.setBackgroundResource(R.drawable.dash_line_green);

                // 失败(转账失败状态)
            }else if (response.getRequestStatus().equals(CashOutRecordListActivity.failStatus)){

                // Fail status: step 2 gets the fail icon and its label text is replaced, all
                // connectors turn green, and the failure layout is shown.
                ivStep1.setImageResource(R.drawable.icon_cash_adopt);
                ivStep2.setImageResource(R.drawable.icon_cash_fail);

                tvStep2Label.setText("提现失败");
                tvConfirmTime.setText(response.getConfirmTime());
                tvBankNoticeTime.setText(response.getBankNoticeTime());

                tvStep1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tvStep2Label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);

                lineLeftTop.setBackgroundResource(R.drawable.dash_line_green);
                lineLeftBottom.setBackgroundResource(R.drawable.dash_line_green);
                lineRightTop.setBackgroundResource(R.drawable.dash_line_green);
                lineRightBottom.setBackgroundResource(R.drawable.dash_line_green);

                layoutFailure.setVisibility(View.VISIBLE);
                // Returning here skips the trailing GONE call, which would otherwise hide the
                // failure layout again.
                return;
            }else {
                // 未知状态不改变失败布局
                return;
            }

            // Reached only from the apply and success branches.
            layoutFailure.setVisibility(View.GONE);
        }else {
            showTip(message);
        }
    }

    /**
     * Binds the views before starting the load, because the callback writes into these fields.
     */
    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(CashOutRecordDetailActivity.this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(CashOutRecordDetailActivity.this);

        // getLongExtra falls back to 0 when the extra is missing, and that 0 is still passed to
        // loadCashOutDetail.
        cashOutId = getIntent().getLongExtra("cashOutId",0);
        // 点击返回事件
        findViewById(R.id.iv_back).setOnClickListener((view) -> CashOutRecordDetailActivity.this.finish());

        tvCashOutTitle = findViewById(R.id.tv_cash_out_title);
        tvCashOutMoneyNumber = findViewById(R.id.tv_cash_out_money_number);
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
        tvCashOutPhone = findViewById(R.id.tv_phone);
        tvOriginBalance = findViewById(R.id.tv_origin_balance);
        tvOrderNo = findViewById(R.id.tv_odd_number);

        layoutFailure = findViewById(R.id.layout_failure);

        tvCustomerService = findViewById(R.id.tv_kefu);
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the customer service number filled in. If no app handles
                // ACTION_DIAL, the resulting exception is logged and the tap does nothing.
                try {
                    Intent intentphone = new Intent(Intent.ACTION_DIAL);
                    intentphone.setData(Uri.parse("tel:4001234567"));
                    CashOutRecordDetailActivity.this.startActivity(intentphone);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Starts the detail request; the result is delivered to onCashOutRecordDetail.
        executor.loadCashOutDetail(cashOutId);

    }

    /**
     * Builds the same presenter type as the simpler detail screen, passing this activity as its
     * CashOutRecordCallback.
     */
    @Override
    public CashOutDetailPresenter initExecutor() {
        return new CashOutDetailPresenter(this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_cash_out_record_detail;
    }
}
