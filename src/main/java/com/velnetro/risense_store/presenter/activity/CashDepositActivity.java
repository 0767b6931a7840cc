/*
 * Shows a deposit screen whose two buttons open the deposit reason screen and the deposit payment
 * screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;

import app.frame.core.executor.ActivityExecutor;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

@Deprecated
public class CashDepositActivity extends BaseActivity {

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.v_top));
        //设置状态栏字体为黑色
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // Each transition starts its screen with a new intent that carries no extras.
        findViewById(R.id.btn_addDeposit).setOnClickListener(v ->
                transitionTo(new Intent(mContext, CashDepositReasonActivity.class)));
        findViewById(R.id.btn_confirmAddDeposit).setOnClickListener(v ->
                transitionTo(new Intent(mContext, CashDepositPayActivity.class)));
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_cash_deposit;
    }

    /**
     * Returns null, so this screen has no presenter and no code here may call one.
     */
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }
}
