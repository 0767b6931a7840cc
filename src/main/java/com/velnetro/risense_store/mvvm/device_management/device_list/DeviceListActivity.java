/*
 * A paged device list driven by DeviceManagementViewModel. Pages are requested by number with
 * PAGE_SIZE rows each, and the getIotList observer either replaces the adapter's rows (page 1) or
 * appends to them (later pages). It stops further loading once a page comes back short or
 * empty-handed. A pull-to-refresh or a RESULT_OK from a child screen starts again from page 1. The
 * adapter calls back through DeviceActionListener with row positions, which are turned into iotIds
 * to open the detail or fault screens.
 */
package com.velnetro.risense_store.mvvm.device_management.device_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.dto.v2.IotListDTO;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.velnetro.risense_store.adapter2.DeviceListAdapter;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.binding.ListPageBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.mvvm.device_management.device_detail.DeviceDetailActivity;
import com.velnetro.risense_store.mvvm.device_management.device_fault.DeviceFaultActivity;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

/**
 * 设备管理: paged device list. A row opens the device detail, the fault button the fault list;
 * a RESULT_OK from either reloads the first page.
 */
public final class DeviceListActivity extends BaseActivity2 implements DeviceListAdapter.DeviceActionListener, RefreshLoadListener {
    /**
     * A page shorter than this is the last one: 45 devices arrive as 20, 20 and 5, and the 5 ends
     * paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The fault screen is opened with 33 instead; onActivityResult ignores both codes.
     */
    private static final int REQUEST_DETAIL = 32;

    private ListPageBinding binding;
    private DeviceManagementViewModel viewModel;
    private DeviceListAdapter adapter;
    /**
     * The 1-based page last requested; the list observer reads it to choose between replacing and
     * appending.
     */
    private int page = 1;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DeviceListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarCompat.translucentStatusBar(this, true, binding.headerLayout);
        StatusBarCompat.setDarkIconMode(this);
        binding.nameView.setText("设备管理");
        // avatarView acts as the back button and closes the screen.
        binding.avatarView.setOnClickListener(v -> finish());

        viewModel = new ViewModelProvider(this).get(DeviceManagementViewModel.class);
        // The adapter gets null as its second argument and this activity as its action listener.
        adapter = new DeviceListAdapter(this, null, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Reaching the list's end calls onLoadMore; pull-to-refresh calls onRefresh(true).
        binding.recyclerView.setLoadNextListener(this);
        binding.refreshLayout.setOnRefreshListener(() -> onRefresh(true));

        viewModel.getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                } else {
                    hideLoading();
                    // Only a failure stops the refresh spinner here and shows its message; success
                    // is handled by the list observer.
                    if (loadState instanceof LoadState.Failed) {
                        binding.refreshLayout.setRefreshing(false);
                        showTip(loadState.getMsg());
                    }
                }
            }
        });
        viewModel.getIotList().observe(this, new Observer<ListResponse<IotListDTO>>() {
            @Override
            public void onChanged(ListResponse<IotListDTO> rsp) {
                // Every answer ends both the pull-to-refresh and the load-more indicator, whether
                // or not it holds rows.
                binding.refreshLayout.setRefreshing(false);
                binding.recyclerView.setLoadingState(false);
                if (rsp == null || rsp.getResList() == null) {
                    // A failed page stops paging until the next pull-to-refresh.
                    binding.recyclerView.setLoadToEnd(true);
                } else if (page == 1) {
                    adapter.setDevices(rsp.getResList());
                } else {
                    adapter.appendDevices(rsp.getResList());
                }
                // Runs after a successful page, so a short first page (say 7 rows) both fills the
                // list and ends paging.
                if (rsp != null && rsp.getResList() != null && rsp.getResList().size() < PAGE_SIZE) {
                    binding.recyclerView.setLoadToEnd(true);
                }
                // Checked after each answer, so the empty view follows the adapter rather than the
                // last page.
                binding.emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The first load passes true as the third argument, while refresh and load-more pass
        // false.
        viewModel.loadDeviceList(page, PAGE_SIZE, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh(true);
        }
    }

    @Override
    public void onRefresh(boolean toTop) {
        // Resets the page and re-enables paging before asking for page 1; toTop is not used.
        page = 1;
        binding.recyclerView.setLoadToEnd(false);
        viewModel.loadDeviceList(page, PAGE_SIZE, false);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request, so the observer sees a page above 1 and appends.
        page++;
        viewModel.loadDeviceList(page, PAGE_SIZE, false);
    }

    @Override
    public void onRowClick(int position) {
        // A null iotId is sent on as 0.
        Long iotId = adapter.getDevices().get(position).getIotId();
        DeviceDetailActivity.launcher.launch(this, iotId == null ? 0L : iotId, REQUEST_DETAIL);
    }

    @Override
    public void onSettingsClick(int position) {
        // The settings button opens the same detail screen as tapping the row.
        onRowClick(position);
    }

    @Override
    public void onFaultClick(int position) {
        Long iotId = adapter.getDevices().get(position).getIotId();
        // A RESULT_OK from the fault screen also reloads from page 1.
        DeviceFaultActivity.Companion.start(this, iotId == null ? 0L : iotId, 33);
    }
}
