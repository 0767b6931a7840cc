package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

/**
 * Lets the user pick a staff role. The role goes back as the "type" extra with RESULT_OK.
 */
public class SelectStaffRoleActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(2131297564));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(2131297136).setOnClickListener(v -> finish());
        findViewById(2131297598).setOnClickListener(this);
        findViewById(2131297241).setOnClickListener(this);
        findViewById(2131296688).setOnClickListener(this);
        findViewById(2131296381).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case 2131296688:
                intent.putExtra("type", AppRoleType.DEVICE_MANAGE);
                break;
            case 2131296381:
                intent.putExtra("type", AppRoleType.FUEL_STAFF);
                break;
            case 2131297598:
                intent.putExtra("type", AppRoleType.MANAGE);
                break;
            case 2131297241:
                intent.putExtra("type", AppRoleType.STAFF);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return 2131493078;
    }
}
