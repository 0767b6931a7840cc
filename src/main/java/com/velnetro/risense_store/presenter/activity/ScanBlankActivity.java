/*
 * Shows a plain screen with a back button and one line of text taken from the "text" intent extra,
 * and uses no executor.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.frame.core.executor.ActivityExecutor;

import com.google.zxing.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

public class ScanBlankActivity extends BaseActivity {

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return com.velnetro.risense_store.R.layout.activity_scan_blank;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(com.velnetro.risense_store.R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(com.velnetro.risense_store.R.id.backIcon).setOnClickListener(view -> finish());
        // This id comes from the imported ZXing R class, while the layout and the other ids use
        // the app's own R. A missing "text" extra passes null to setText, which shows empty text.
        TextView textView = findViewById(R.id.text);
        textView.setText(getIntent().getStringExtra("text"));
    }
}
