/*
 * Lets the user choose open or closed for a store. The caller's "openState" extra preselects a
 * choice, and the two rows toggle which check icon shows. Save returns "state" as 1 for open or 0
 * for closed with RESULT_OK, and back closes without a result.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.frame.core.executor.ActivityExecutor;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

public class SelectStoreStateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Incoming state read from the intent; -1 when the extra is absent.
     */
    private int openState;
    private ImageView openStateIcon;
    private ImageView closedStateIcon;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.save_button).setOnClickListener(v -> {
            Intent intent = new Intent();
            // The visible icon is what gets saved: the open icon showing means 1, anything else 0.
            intent.putExtra("state", (openStateIcon.getVisibility() == View.VISIBLE) ? 1 : 0);
            setResult(RESULT_OK, intent);
            finish();
        });
        openState = getIntent().getIntExtra("openState", -1);
        findViewById(R.id.open_state_layout).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        openStateIcon = findViewById(R.id.open_state_icon);
        closedStateIcon = findViewById(R.id.closeIv);
        // Only 1 preselects open; 0, -1 or any other value preselects closed. callOnClick runs
        // onClick, so the icons are set the same way a tap sets them.
        if (openState == 1) {
            findViewById(R.id.open_state_layout).callOnClick();
        } else {
            findViewById(R.id.close).callOnClick();
        }
    }

    /**
     * Each case leaves exactly one icon visible; INVISIBLE hides the other while keeping its space
     * in the layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closedStateIcon.setVisibility(View.VISIBLE);
                openStateIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.open_state_layout:
                closedStateIcon.setVisibility(View.INVISIBLE);
                openStateIcon.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_store_state;
    }
}
