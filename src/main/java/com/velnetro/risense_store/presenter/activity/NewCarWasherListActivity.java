/*
 * Lists devices page by page, 20 per request, with an empty view when there are none. The user can
 * open a device's details or fault screen, or confirm a reset. initView requests page 1 at once;
 * pull-to-refresh goes back to page 1 and the list's load-next callback advances pageNo, both
 * through loadList. onIotPage replaces the adapter data for page 1 or appends for later pages, and
 * marks when paging has reached its end.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.v2.IotListDTO;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotPageV2Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.EmptyView;
import com.velnetro.risense_store.contract.IotPageCallback;
import com.velnetro.risense_store.presenter.IotPresenter2;
import com.velnetro.risense_store.adapter2.DeviceListAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;

@Deprecated
public class NewCarWasherListActivity extends BaseActivity<IotPresenter2> implements IotPageCallback, RefreshLoadListener, DeviceListAdapter.DeviceActionListener {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private DeviceListAdapter carWasherAdapter;
    private EmptyView emptyView;
    /**
     * Page requested by loadList; reset to 1 on refresh and incremented on load-more.
     */
    private int pageNo = 1;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_car_washer_list;
    }

    @Override
    public IotPresenter2 initExecutor() {
        return new IotPresenter2(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_title_root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_cancle).setOnClickListener(view -> {
            finish();
        });
        emptyView = findViewById(R.id.empty_view);
        emptyView.setText("暂无设备");
        emptyView.setImage(R.drawable.ic_empty_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_iot_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setLoadNextListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Clears the end-of-list flag so load-more works again after a refresh back to page 1.
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                pageNo = 1;
                loadList();
            }
        });
        // The adapter starts with no data and uses this activity as its listener for row, settings
        // and fault clicks.
        carWasherAdapter = new DeviceListAdapter(this,null, this);
        recyclerView.setAdapter(carWasherAdapter);
        loadList();
    }

    private void loadList() {
        executor.loadIotPage(pageNo,20);
    }

    /**
     * Left empty; pull-to-refresh is handled by the SwipeRefreshLayout listener set in initView.
     */
    @Override
    public void onRefresh(boolean toTop) {
    }

    /**
     * Shows the refresh spinner while the next page loads; onIotPage turns it off.
     */
    @Override
    public void onLoadMore() {
        pageNo ++;
        refreshLayout.setRefreshing(true);
        loadList();
    }

    @Override
    public void onIotPage(boolean success, String message, IotPageV2Response response) {
        Logger.log("getListPageResult: " + response);
        if (success) {
            if(response != null && response.getResList() != null){
                // Later pages append to the list and make sure it is visible rather than the empty
                // view.
                if(pageNo != 1){
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    carWasherAdapter.appendDevices(response.getResList());
                }else{
                    if(response.getResList().size()>0){
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        carWasherAdapter.setDevices(response.getResList());
                    }else{
                        // Page 1 with no devices clears the adapter with an empty list and swaps
                        // the list for the empty view.
                        ArrayList<IotListDTO> items = new ArrayList<>();
                        carWasherAdapter.setDevices(items);

                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // A missing response or list on any page is treated as the end of paging, and the
                // list is hidden in favour of the empty view.
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            // An empty page, on any page number, stops further load-more calls.
            if (response != null && response.getResList() != null && response.getResList().size() == 0) {
                recyclerView.setLoadToEnd(true);
            }

            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            // On failure the list is hidden, paging is marked ended, spinners stop and the message
            // is shown.
            recyclerView.setVisibility(View.GONE);
            recyclerView.setLoadToEnd(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            emptyView.setVisibility(View.VISIBLE);
            showTip(message);
        }
    }

    /**
     * Reports the outcome with a fixed tip about the reset request, or the server message on
     * failure.
     */
    @Override
    public void onIotActionResult(boolean success, String message, Response response) {
        if(success){
            showTip("复位请求发送成功");
        }else{
            showTip(message);
        }
    }

    /**
     * Opens the details screen with the device's iot id under "iotid".
     */
    @Override
    public void onRowClick(int position) {
        IotListDTO iotListDTO = (IotListDTO) carWasherAdapter.getDevices().get(position);
        Intent intent = new Intent();
        intent.setClass(this, CarWasherDetailsActivity.class);
        intent.putExtra("iotid", iotListDTO.getIotId());
        startActivity(intent);
    }

    /**
     * Reads the device id at click time, then asks for confirmation. Only the positive button
     * calls executor.loadIotDevice. The dialog closes on either button, on back, or on a touch
     * outside.
     */
    @Override
    public void onSettingsClick(int position) {
        Long iotId = ((IotListDTO) carWasherAdapter.getDevices().get(position)).getIotId();
        CustomDialog dialog = new CustomDialog(NewCarWasherListActivity.this);
        dialog.setMessage("确认复位该设备？");
        dialog.setPositive("确定");
        dialog.setNegtive("取消");
        dialog.setCancelable(true);

        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                executor.loadIotDevice(iotId);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Opens the fault screen for the iot id of the clicked device.
     */
    @Override
    public void onFaultClick(int position) {
        CarWasherErrActivity.start(this, ((IotListDTO) carWasherAdapter.getDevices().get(position)).getIotId());
    }
}
