/*
 * Shows the consent text and two buttons; every exit path stores APPLY_PERMISSION as true and then
 * moves on. The destination is the main screen when AppContext holds a logged-in user and the
 * login screen otherwise. The flag is stored whether file permission is already held, granted,
 * refused by the system prompt, or declined through the refuse link.
 */
package com.velnetro.risense_store.ui.activity.apply_permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.activity.LoginActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import app.frame.core.executor.ActivityExecutor;
import app.util.PrefsUtils;

public class ApplyPermissionActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_apply_permission;
    }

    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created; this screen's logic lives in its own listeners.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_holder));
        StatusBarCompat.setDarkIconMode(this);
        AgreementText.setAgreementText((TextView) findViewById(R.id.tv_agreement));
        findViewById(R.id.bt_request_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If file permission is already held there is no prompt, so the flag is stored and
                // navigation happens at once. Otherwise requestPermissionForFile is called and
                // navigation is left to onFilePermissionGrantResult.
                if (isHaveFilePermission()) {
                    PrefsUtils.putBoolean("APPLY_PERMISSION", true);
                    goToHomeOrLogin();
                } else {
                    requestPermissionForFile();
                }
            }
        });
        findViewById(R.id.tv_refuse_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.putBoolean("APPLY_PERMISSION", true);
                goToHomeOrLogin();
            }
        });
    }

    @Override
    public void onFilePermissionGrantResult(boolean status, boolean alwaysDenied) {
        super.onFilePermissionGrantResult(status, alwaysDenied);
        PrefsUtils.putBoolean("APPLY_PERMISSION", true);
        goToHomeOrLogin();
    }

    /**
     * Picks the target from CURRENT_LOGIN_USER, then finishes this activity so Back does not
     * return to the permission screen.
     */
    private void goToHomeOrLogin() {
        AppContext appContext = AppContext.self();
        Intent intent;
        if (appContext.CURRENT_LOGIN_USER != null) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
