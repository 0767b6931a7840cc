/*
 * Shows the activity_select_pinpai layout with the title "品牌" and no executor, and the class is
 * marked deprecated.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import app.frame.core.executor.ActivityExecutor;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;

@Deprecated
public class SelectPinPaiActivity extends BaseActivity {
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_pinpai;
    }

    @Override
    protected void initView() {
        setTitle("品牌");
    }
}
