/*
 * Device detail screen: it reads a device id from its launch intent, asks an activity-scoped view
 * model for that device's details, and renders them into header labels, a four-column grid of
 * actions and a list of properties. Load state, detail data and restart outcomes arrive as
 * LiveData and become progress, tips and reloads. Adapters, the view binding and the view model
 * are lazy, so each is built the first time onCreate reaches it. A successful restart, or an OK
 * result from a screen started here, sets RESULT_OK for this screen's caller.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.binding.RecyclerRefreshBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceDetailModel;
import com.velnetro.risense_store.mvvm.device_management.device_detail.impl.DeviceDetailModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 设备详情
 */

public final class DeviceDetailActivity extends BaseActivity2 {
    public static final Launcher launcher = new Launcher();

    public final static class Launcher {
        /**
         * Starts this screen for a result, with the device id under the "deviceId" extra; onCreate
         * reads it back with a default of 0.
         */
        public final void launch(Activity activity, long deviceId, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(activity, DeviceDetailActivity.class);
            intent.putExtra("deviceId", deviceId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Each Lazy builds its object on the first getValue call and returns that same instance
     * afterwards; the getters below cast the untyped Lazy back to the concrete type.
     */
    private final Lazy actionAdapter =  LazyKt.lazy(new Function0<DeviceActionAdapter>() {
        @Override
        public DeviceActionAdapter invoke() {
            return new DeviceActionAdapter(DeviceDetailActivity.this);
        }
    });
    private final Lazy propertyAdapter = LazyKt.lazy(new Function0<DevicePropertyAdapter>() {
        @Override
        public DevicePropertyAdapter invoke() {
            return new DevicePropertyAdapter(DeviceDetailActivity.this);
        }
    });

    private final Lazy binding =LazyKt.lazy(new Function0<RecyclerRefreshBinding>(){
        @Override
        public RecyclerRefreshBinding invoke() {
            return RecyclerRefreshBinding.inflate(getLayoutInflater());
        }
    });

    private final Lazy viewModel = LazyKt.lazy(new Function0<DeviceManagementViewModel>(){
        @Override
        public DeviceManagementViewModel invoke(){
            // A ViewModelProvider scoped to this activity returns the same view model across
            // configuration changes, so its LiveData values survive a rotation.
            ViewModel viewModel =  new ViewModelProvider(DeviceDetailActivity.this).get(DeviceManagementViewModel.class);
            return (DeviceManagementViewModel) viewModel;
        }
    });

    /**
     * Stays 0 when the intent carries no id; every load and restart request uses this value.
     */
    private long deviceId = 0L;

    private final DeviceActionAdapter getActionAdapter() {
        return (DeviceActionAdapter) actionAdapter.getValue();
    }

    private final DevicePropertyAdapter getPropertyAdapter() {
        return (DevicePropertyAdapter) propertyAdapter.getValue();
    }

    private final RecyclerRefreshBinding getBinding() {
        return (RecyclerRefreshBinding) binding.getValue();
    }

    private final DeviceManagementViewModel getViewModel(){
        return (DeviceManagementViewModel) viewModel.getValue();
    }


    /**
     * Swipe refresh passes false; the first load and the reloads after a successful result pass
     * true.
     */
    public final void loadDevice(boolean fg) {
        getViewModel().loadDeviceDetail(deviceId, fg);
    }

    /**
     * Sends a restart request for the current device; the outcome arrives through
     * getRestartResult, which onCreate observes.
     */
    public final void removeDevice(){
        getViewModel().restartDevice(deviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a screen started here reloads the details. The OK result is then
        // passed on, so this screen's own caller also sees a change.
        if(resultCode == RESULT_OK){
            loadDevice(true);
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        Intent intent = getIntent();
        deviceId = intent != null ? intent.getLongExtra("deviceId", 0) : 0;

        StatusBarCompat.translucentStatusBar(this, true,  getBinding().emptyView);
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.translucentStatusBar(this, true,getBinding().loadingView);

        // The icon image acts as the back button and simply closes the screen.
        getBinding().iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                // Loading shows progress. Success hides it and shows a tip only when the message
                // is non-empty, so a reload that returns an empty message shows nothing. Failed
                // hides it and always shows the message.
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    hideLoading();
                    showTip(loadState.getMsg());

                }
            }
        });
        RecyclerView action = getBinding().recyclerPrimary;
        // Actions are laid out four per row in a vertical grid; the properties below use a plain
        // vertical list.
        action.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        RecyclerView action1 = getBinding().recyclerPrimary;
        action1.setAdapter(getActionAdapter());

        RecyclerView property = getBinding().recyclerSecondary;
        property.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView property1 = getBinding().recyclerSecondary;
        property1.setAdapter(getPropertyAdapter());

        getViewModel().getDeviceDetail().observe(this, new Observer<IotDeviceDetailDto>() {
            @Override
            public void onChanged(IotDeviceDetailDto deviceDto) {
                // The pull-to-refresh spinner is stopped on every emission, whether or not details
                // arrived.
                SwipeRefreshLayout refreshLayout = getBinding().refreshLayout;
                refreshLayout.setRefreshing(false);
                if (deviceDto != null) {

                    // The factory turns the raw DTO into a model that supplies the action and
                    // property lists plus the header texts and state flags.
                    DeviceDetailModel controller = DeviceDetailModelFactory.Companion.createModel(deviceDto);
                    getActionAdapter().setData(controller.getActions());
                    getPropertyAdapter().setData(controller.getProperties());

                    TextView item_name_tv = getBinding().labelOne;
                    item_name_tv.setText(controller.getMachineTypeName());

                    TextView item_status_tv = getBinding().labelTwo;
                    item_status_tv.setText(controller.getOnlineStatusDesc());
                    // 状态标签背景
                    getBinding().labelTwo.setBackgroundResource(R.drawable.bg_round_corner_fff2e7_10dp);
                    if(controller.isDeviceOffline2()){
                        getBinding().labelTwo.setTextColor(Color.parseColor("#B5B5B5"));
                    }else{
                        getBinding().labelTwo.setTextColor(Color.parseColor("#F7B418"));
                    }
                    TextView item_motherbord_number_tv = getBinding().labelThree;
                    item_motherbord_number_tv.setText("主板编码："+controller.getMachineIdText());

                    TextView item_fault_title_tv = getBinding().labelFour;
                    item_fault_title_tv.setText("故障状态：");
                    TextView item_fault_tv = getBinding().labelFive;
                    item_fault_tv.setText(controller.getFaultStatusText());
                    // The fault value gets a highlight colour when the device reports a fault, and
                    // white otherwise.
                    if(controller.isDeviceFault()){
                        getBinding().labelFive.setTextColor(Color.parseColor("#FFD166"));
                    }else{
                        getBinding().labelFive.setTextColor(Color.parseColor("#ffffff"));
                    }

                }else{
                    // A null detail closes the screen rather than leaving stale or empty content.
                    finish();
                }
            }
        });

        getViewModel().getRestartResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean res) {
                // Only a true result is acted on: it shows a success tip, marks the result OK and
                // reloads. A false result is ignored here.
                if(res){
                    showTip("操作成功");
                    setResult(RESULT_OK);
                    loadDevice(true);
                }
            }
        });

        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is the only caller that reloads with false.
                loadDevice(false);
            }
        });

        // The first load runs after every observer and adapter is set up, so its results are
        // rendered.
        loadDevice(true);
    }

}
