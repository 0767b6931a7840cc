/*
 * Single-field input screen for a new quick phrase. Non-empty text is returned as the "content"
 * extra with RESULT_OK. EditDuanYuActivity reads it under request 713.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import app.frame.core.executor.ActivityExecutor;

public class EditDuanYuAddActivity extends BaseActivity {

    private EditText phraseInput;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        // Empty text only shows a tip, so the caller never gets an empty phrase.
        findViewById(R.id.ft_ac).setOnClickListener(v -> {
            String text = phraseInput.getText().toString();
            if(TextUtils.isEmpty(text)){
                showTip("短语不能为空");
            }else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("content", text));
                finish();
            }
        });
        phraseInput = findViewById(R.id.input);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_duanyu_add;
    }
}
