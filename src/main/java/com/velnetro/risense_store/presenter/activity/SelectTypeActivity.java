/*
 * Card type picker: tapping the service card or times card row returns the matching
 * VirtualCardType as the "type" extra with RESULT_OK and closes the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.constant.VirtualCardType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

public class SelectTypeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(this);
        // Back closes without a result, leaving the default RESULT_CANCELED.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.service_card_layout).setOnClickListener(this);
        findViewById(R.id.times_card_layout).setOnClickListener(this);
    }

    /**
     * Only the two card rows use this listener, so every click returns one of the two types.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.service_card_layout:
                intent.putExtra("type", VirtualCardType.SERVICE_CARD);
                break;
            case R.id.times_card_layout:
                intent.putExtra("type", VirtualCardType.TIMES_CARD);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_type;
    }
}
