package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.frame.core.executor.ActivityExecutor;

/**
 * Entry screen that picks one of two business types for WeChat Pay authorisation and passes the
 * chosen type to the first step.
 */
public class WxSpeciallyBusinessActivity extends BaseActivity {

    private int authStatus;

    public static void launch(Context context, int authStatus) {
        Intent intent = new Intent();
        intent.setClass(context, WxSpeciallyBusinessActivity.class);
        intent.putExtra("wxAuthStatus", authStatus);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.layout_wx_authed_step2;
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top));
        StatusBarCompat.setDarkIconMode(this);
        // Falls back to 1 when the caller did not put "wxAuthStatus" in the intent.
        authStatus = getIntent().getIntExtra("wxAuthStatus", 1);
        findViewById(R.id.toolbarEndDwb).setOnClickListener(o -> this.finish());
        findViewById(R.id.vVieTypePersongagongsishang).setOnClickListener(o -> {
            // Both entries open the same first step with request code 1000; only the type argument
            // (2 here, 1 below) differs.
            WxPayAuthStepFirstActivity.launch(this, true, 2, authStatus, 1000);
        });
        findViewById(R.id.vClickTypeYuanzhu).setOnClickListener(o -> {
            WxPayAuthStepFirstActivity.launch(this, true, 1, authStatus, 1000);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a non-null "close_activity" extra ends this screen; the request
        // and result codes are not checked.
        if (data != null && data.getSerializableExtra("close_activity") != null) {
            // Passes the same data back as RESULT_OK so the screen that opened this one also sees
            // "close_activity".
            setResult(Activity.RESULT_OK, data);
            WxPayAuthStateActivity.launch(this);
            this.finish();
        }
    }
}
