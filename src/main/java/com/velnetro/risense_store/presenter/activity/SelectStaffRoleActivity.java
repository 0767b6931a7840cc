/*
 * Role picker. Tapping one of four role entries returns its AppRoleType as the "type" extra with
 * RESULT_OK and closes the screen, while the back arrow closes it without setting a result.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

public class SelectStaffRoleActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(this);
        // Back leaves the activity's default RESULT_CANCELED in place.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.role_manager).setOnClickListener(this);
        findViewById(R.id.role_staff).setOnClickListener(this);
        findViewById(R.id.device).setOnClickListener(this);
        findViewById(R.id.addfuelworker).setOnClickListener(this);
    }

    /**
     * Only the four role views use this listener, so each click puts a type in the intent before
     * RESULT_OK is returned.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.device:
                intent.putExtra("type", AppRoleType.DEVICE_MANAGE);
                break;
            case R.id.addfuelworker:
                intent.putExtra("type", AppRoleType.FUEL_STAFF);
                break;
            case R.id.role_manager:
                intent.putExtra("type", AppRoleType.MANAGE);
                break;
            case R.id.role_staff:
                intent.putExtra("type", AppRoleType.STAFF);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_staff_role;
    }
}
