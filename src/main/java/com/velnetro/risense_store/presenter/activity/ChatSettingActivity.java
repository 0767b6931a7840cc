/*
 * Menu screen with two rows, one for editing quick phrases (EditDuanYuActivity) and one for the
 * auto-reply text (EditAutoReplyActivity). It talks to no presenter and holds no state. Each row
 * only opens its editor.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import app.frame.core.executor.ActivityExecutor;

public class ChatSettingActivity extends BaseActivity {

    /**
     * No executor, because the screen only navigates.
     */
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());

        findViewById(R.id.rlDuanyuSetting).setOnClickListener(v -> {
            transitionTo(new Intent(mContext, EditDuanYuActivity.class));
        });

        findViewById(R.id.rlAutoSetting).setOnClickListener(v -> {
            transitionTo(new Intent(mContext, EditAutoReplyActivity.class));
        });
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_setting;
    }
}
