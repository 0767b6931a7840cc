/*
 * Settings screen for three broadcast toggles persisted through PrefsUtils, plus shortcuts to the
 * operation flow list, fuel order management, and the system Bluetooth settings. Each switch
 * listener writes its preference and then calls refreshSwitchStates. That method reads all three
 * preferences back and sets each switch's label and checked state to match. The notification
 * switch is stored inverted, so checked means the forbid flag is false.
 */
package com.velnetro.risense_store.ui.activity.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.activity.OperationFlowActivity;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderManagementActivity;

import app.frame.core.executor.ActivityExecutor;
import app.util.PrefsUtils;

public class BroadcastActivity extends BaseActivity {

    private TextView statusText;
    /**
     * Assigned in initView and read by refreshSwitchStates; these are null until initView has run.
     */
    private Switch noUserPaySwitch;
    private Switch refuelOrderSwitch;
    private Switch forbidNotificationSwitch;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BroadcastActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_braodcast;
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        statusText = findViewById(R.id.container_braodcast_status);
        noUserPaySwitch = findViewById(R.id.switch_order_pay);
        refuelOrderSwitch = findViewById(R.id.switch_gas_order);
        forbidNotificationSwitch = findViewById(R.id.switch_forbid_notification);
        findViewById(R.id.container_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.container_print_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationFlowActivity.launch(mContext, "TYPE_ALL");
            }
        });

        // Non-fuel workers get the row set to GONE, but the click listener below is still
        // attached; a GONE view cannot be tapped.
        if (!AppContext.self().isFuelWorker()) {
            findViewById(R.id.container_fuel_order).setVisibility(View.GONE);
        }
        findViewById(R.id.container_fuel_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuelOrderManagementActivity.launch(mContext);
            }
        });

        findViewById(R.id.container_origin_printer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Bluetooth settings screen rather than an in-app page.
                BroadcastActivity.this.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });
        noUserPaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is written before refreshing, so refreshSwitchStates reads back what
                // was just set. The switch already has the matching checked state, so only its
                // label changes.
                PrefsUtils.putBoolean("broadcastNoUserPay", isChecked);
                refreshSwitchStates();
            }
        });
        refuelOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtils.putBoolean("broadcastRefuelOrder", isChecked);
                refreshSwitchStates();
            }
        });
        forbidNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored inverted: turning the switch on writes false to
                // broadcast_forbid_notification.
                PrefsUtils.putBoolean("broadcast_forbid_notification", !isChecked);
                refreshSwitchStates();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.vStatusBarHolder));
        StatusBarCompat.setDarkIconMode(this);
        // refreshSwitchStates dereferences the switch fields, so it must run only after initView
        // has assigned them.
        refreshSwitchStates();
    }

    /**
     * Mirrors the stored preferences onto the switches. When a switch differs, setChecked fires
     * its listener, which writes the same value back and calls this method again. On that second
     * pass the states match and no setChecked is made, so the loop ends after one round.
     */
    private void refreshSwitchStates() {
        if (PrefsUtils.getBoolean("broadcastNoUserPay")) {
            noUserPaySwitch.setText("已开启");
            if (!noUserPaySwitch.isChecked()) {
                noUserPaySwitch.setChecked(true);
            }
        } else {
            noUserPaySwitch.setText("已关闭");
            if (noUserPaySwitch.isChecked()) {
                noUserPaySwitch.setChecked(false);
            }
        }

        if (PrefsUtils.getBoolean("broadcastRefuelOrder")) {
            refuelOrderSwitch.setText("已开启");
            if (!refuelOrderSwitch.isChecked()) {
                refuelOrderSwitch.setChecked(true);
            }
        } else {
            refuelOrderSwitch.setText("已关闭");
            if (refuelOrderSwitch.isChecked()) {
                refuelOrderSwitch.setChecked(false);
            }
        }

        // Negated read: a false forbid flag shows the notification switch as on (已开启).
        if (!PrefsUtils.getBoolean("broadcast_forbid_notification")) {
            forbidNotificationSwitch.setText("已开启");
            if (!forbidNotificationSwitch.isChecked()) {
                forbidNotificationSwitch.setChecked(true);
            }
        } else {
            forbidNotificationSwitch.setText("已关闭");
            if (forbidNotificationSwitch.isChecked()) {
                forbidNotificationSwitch.setChecked(false);
            }
        }

    }

}
