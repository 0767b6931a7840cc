/*
 * Lets the user withdraw balance to an Alipay account. loadData asks the presenter for the
 * withdrawal config. onWithdrawInfo then fills in the balance, notes and fee percentage, whether
 * today is an allowed withdrawal day, and whether an account is bound. Each edit of the amount is
 * cut to two decimals and loses digits after a leading zero, then goes out for a fee quote that
 * onFeeCalculated shows as the sum received. onClick checks the amount and binding before
 * submitting, and the result of WithdrawBindActivity updates aliPayBound and the button state.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.cytaza.server.packet.store.response.store.CalculationFeeResponse;
import com.cytaza.server.packet.store.response.store.WithdrawInfoResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.WithdrawCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.presenter.WithdrawPresenter;

import app.util.CommonUtils2;
import app.util.DateUtils;

public class WithCashActivity extends BaseActivity<WithdrawPresenter> implements WithdrawCallback, View.OnClickListener {
    private TextView balanceText;
    private EditText remarkEdit;
    private TextView actualAmountText;
    private TextView feeText;
    private TextView aboutText;
    private TextView withdrawButton;
    private EditText amountEdit;
    private TextView aliPayAccountText;
    private LinearLayout bindAliPayLayout;
    /**
     * Set from the config response and from the bind screen's result; the amount watcher and
     * onClick both read it before they allow a submit.
     */
    private boolean aliPayBound;
    private double withdrawPercent = 0.0;
    /**
     * Last submitted amount after Arith.getLongMoney, in the form submitWithdraw takes.
     */
    private long amountFen;
    private TextView withdrawDayTip;

    /**
     * Empty input counts as 0; asks the presenter for the fee on the converted amount and returns the
     * parsed value.
     */
    private double requestWithdraw() {
        double amount = 0.0;
        if (CommonUtils2.isNotEmpty(amountEdit.getText().toString())) {
            // Double.valueOf accepts the forms the amount watcher leaves in the field, such as
            // "12." or "0.5".
            amount = Double.valueOf(amountEdit.getText().toString());
        }
        Logger.log("提现: " + Arith.getLongMoney(amount));
        executor.calculateWithdrawFee(Arith.getLongMoney(amount));
        return amount;
    }


    @Override
    public void onWithdrawFailed(boolean success, String error) {
        // Receives the submit outcome: on success it shows a tip and closes the screen; on failure
        // it shows the error and stays.
        if (success) {
            showTip("申请已经提交");
            finish();
        } else {
            showTip(error);
        }
    }

    @Override
    public void onWithdrawInfo(boolean success, String error, WithdrawInfoResponse response) {
        if (success && response != null) {
            double money = Arith.getMoney(response.getBalance());
            // A null balance shows blank text.
            balanceText.setText(response.getBalance() == null ? "" : "￥" + Arith.sclae2(money));
            aboutText.setText(response.getAbout() != null ? response.getAbout() : "");
            // A missing percentage counts as 0, so the label reads "提现收取0.0%手续费"; a value of 0.6
            // puts 0.6 in its place.
            withdrawPercent = response.getWithdrawPer() != null ? response.getWithdrawPer().doubleValue() : 0;
            feeText.setText("提现收取" + withdrawPercent + "%手续费");
            Logger.log("提现: " + response.getWithdrawDay());
            int weekDay = DateUtils.getWeekDay();
            // The allowed days arrive as comma-separated numbers and are compared with
            // DateUtils.getWeekDay(): with "1,3,5" and a week day of 3 the loop sets canWithdraw,
            // and empty entries such as the gap in "1,,3" are skipped.
            String[] day = response.getWithdrawDay().split(",");
            boolean canWithdraw = false;
            for (int i = 0; i < day.length; i++) {
                if (CommonUtils2.isNotEmpty(day[i])) {
                    if (Integer.valueOf(day[i]) == weekDay) {
                        canWithdraw = true;
                    }
                }
            }
            // On a day that isn't listed, the amount field is hidden and the tip shown; no code in
            // this file makes them visible again.
            if (!canWithdraw) {
                withdrawDayTip.setVisibility(View.VISIBLE);
                amountEdit.setVisibility(View.GONE);
            }
            // isBindAliPay is boxed, so it is null-checked before it is compared with 1; null or
            // any other value counts as unbound.
            if (response.isBindAliPay() != null && 1 == response.isBindAliPay()) {
                aliPayBound = true;
                aliPayAccountText.setText(response.getAliPayAccount());
            } else {
                aliPayBound = false;
                aliPayAccountText.setText("去绑定");

            }
        } else {
            // Without a config the screen shows the error and closes.
            showTip(error);
            finish();
        }

    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.lin_title));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        amountEdit = (EditText) findViewById(R.id.et_amount);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        aboutText = (TextView) findViewById(R.id.tv_about);
        withdrawButton = (TextView) findViewById(R.id.tv_withdraw);
        feeText = (TextView) findViewById(R.id.tv_fee);
        actualAmountText = (TextView) findViewById(R.id.tv_actual_amount);
        withdrawDayTip = (TextView) findViewById(R.id.tv_withdraw_day_tip);
        bindAliPayLayout = (LinearLayout) findViewById(R.id.ll_bind_alipay);
        aliPayAccountText = (TextView) findViewById(R.id.tv_ali_pay);
        withdrawButton.setOnClickListener(this);
        bindAliPayLayout.setOnClickListener(this);
        // The remark watcher enables the button whenever the remark has text, whatever the amount
        // or binding, so onClick checks both again.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    withdrawButton.setEnabled(false);
                    withdrawButton.setBackgroundResource(R.drawable.shape_gray_rec_8_bg);
                } else {
                    withdrawButton.setEnabled(true);
                    withdrawButton.setBackgroundResource(R.drawable.selector_float_button);

                }
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: "12.345" has 6 chars and its point at
                    // index 2, so 6-1-2=3 > 2 and the text is cut to "12.34"; setText re-enters
                    // this watcher with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }
                // Matches only a lone "."; it becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                // A leading zero followed by anything but a point, such as "05", is reset to "0";
                // the early return skips the fee request for the rejected text, while setText
                // re-enters the watcher for "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }
                requestWithdraw();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the remark watcher, this one needs both an amount and a bound account.
                if (!TextUtils.isEmpty(s.toString()) && aliPayBound) {
                    withdrawButton.setEnabled(true);
                    withdrawButton.setBackgroundResource(R.drawable.selector_float_button);
                } else {
                    withdrawButton.setEnabled(false);
                    withdrawButton.setBackgroundResource(R.drawable.shape_gray_rec_8_bg);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        executor.loadWithdrawConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                if (TextUtils.isEmpty(amountEdit.getText())) {
                    showTip("提现金额不能为空");
                    return;
                }
                if (!aliPayBound) {
                    showTip("请先绑定支付宝账号");
                    return;
                }
                // Uses the same Arith.getLongMoney conversion as the fee request, so the submitted
                // value is worked out the same way as the quoted one.
                amountFen = Arith.getLongMoney(Double.valueOf(amountEdit.getText().toString()));
                Logger.log("提现: " + amountFen);
                executor.submitWithdraw(amountFen, AppWithdrawMethod.ALIPAY_PERSON, remarkEdit.getText().toString());
                break;
            case R.id.ll_bind_alipay:
                int state = 0;
                String account = "";
                if (aliPayBound) {
                    account = aliPayAccountText.getText().toString();
                    state = 1;
                }
                // When an account is bound, the bind screen gets state 1 and the shown account;
                // otherwise it gets 0 and an empty string. The request code 0x29a must match the
                // one onActivityResult checks.
                WithdrawBindActivity.startForResult(this, state, AppWithdrawMethod.ALIPAY_PERSON, account, 0x29a);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or a cancelled bind screen, leave the state untouched.
        if (requestCode == 0x29a && resultCode == RESULT_OK) {
            int state = data.getIntExtra("state", 0);
            // A bound account enables the button only if an amount is already typed; the early
            // return keeps it enabled, and every other path falls through to disable it.
            if (state == 1) {
                aliPayBound = true;
                String account = data.getStringExtra("account");
                aliPayAccountText.setText(account);
                if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
                    withdrawButton.setEnabled(true);
                    withdrawButton.setBackgroundResource(R.drawable.selector_float_button);
                    return;
                }
            } else {
                aliPayBound = false;
                aliPayAccountText.setText("去绑定");
            }
            withdrawButton.setEnabled(false);
            withdrawButton.setBackgroundResource(R.drawable.shape_gray_rec_8_bg);
        }

    }

    @Override
    public void onFeeCalculated(boolean success, String error, CalculationFeeResponse response) {
        if (success && response != null) {
            // The figure comes from the server's actual amount through Arith.getMoney, not from
            // withdrawPercent.
            actualAmountText.setText("实际到账￥" + Arith.getMoney(response.getActualAmount()));

        } else {
            showTip(error);
        }
    }

    @Override
    public WithdrawPresenter initExecutor() {
        // The presenter gets this activity as its WithdrawCallback, so its results come back to
        // the onWithdraw and onFee methods here.
        return new WithdrawPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_with_cash;
    }
}
