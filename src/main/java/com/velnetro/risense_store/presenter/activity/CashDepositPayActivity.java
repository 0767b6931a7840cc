/*
 * Shows the deposit payment screen, with a back button and a confirm button whose clicks go to
 * onClick.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;

import app.frame.core.executor.ActivityExecutor;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

@Deprecated
public class CashDepositPayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.v_top));
        //设置状态栏字体为黑色
        StatusBarCompat.setDarkIconMode(this);
        // Back finishes this activity, returning to the screen that started it.
        findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_confirmAddDeposit).setOnClickListener(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_cash_deposit_pay;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Returns null, so this screen has no presenter.
     */
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }
}
