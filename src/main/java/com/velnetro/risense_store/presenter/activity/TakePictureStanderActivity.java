/*
 * Static screen titled 拍照标准 that shows the activity_takepicture_stander layout; it has no executor
 * and loads no data.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;

import app.frame.core.executor.ActivityExecutor;

@Deprecated
public class TakePictureStanderActivity extends BaseActivity {

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("拍照标准");
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_takepicture_stander;
    }
}
