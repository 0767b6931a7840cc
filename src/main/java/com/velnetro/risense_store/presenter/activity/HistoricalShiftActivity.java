/*
 * Placeholder activity marked deprecated: it gives BaseActivity a layout id of 0 and a null
 * executor, and adds no behaviour.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import com.velnetro.risense_store.common.base.BaseActivity;

import app.frame.core.executor.ActivityExecutor;

@Deprecated
public class HistoricalShiftActivity extends BaseActivity {

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }


}
