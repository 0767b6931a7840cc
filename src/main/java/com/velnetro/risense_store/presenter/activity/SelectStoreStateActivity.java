package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.frame.core.executor.ActivityExecutor;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

/**
 * Lets the user choose whether the store is open. Returns the "state" extra, 1 for open and 0 for
 * closed, with RESULT_OK.
 */
public class SelectStoreStateActivity extends BaseActivity implements View.OnClickListener {

    private int openState;
    private ImageView openStateIcon;
    private ImageView closedStateIcon;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(2131297564));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(2131297136).setOnClickListener(v -> finish());
        findViewById(2131298700).setOnClickListener(v -> {
            Intent intent = new Intent();
            // The choice is read from whichever icon is visible, so the icons are the only record
            // of the selection.
            intent.putExtra("state", (openStateIcon.getVisibility() == View.VISIBLE) ? 1 : 0);
            setResult(RESULT_OK, intent);
            finish();
        });
        // -1 when the caller sends no value. Anything other than 1 preselects closed.
        openState = getIntent().getIntExtra("openState", -1);
        findViewById(2131297801).setOnClickListener(this);
        findViewById(2131296600).setOnClickListener(this);
        // Both icons must be assigned before the callOnClick below, because onClick changes their
        // visibility.
        openStateIcon = findViewById(2131297802);
        closedStateIcon = findViewById(2131296601);
        // Runs onClick so the icons show the incoming state before the user touches anything.
        if (openState == 1) {
            findViewById(2131297801).callOnClick();
        } else {
            findViewById(2131296600).callOnClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296600:
                closedStateIcon.setVisibility(View.VISIBLE);
                openStateIcon.setVisibility(View.INVISIBLE);
                break;
            case 2131297801:
                closedStateIcon.setVisibility(View.INVISIBLE);
                openStateIcon.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return 2131493079;
    }
}
