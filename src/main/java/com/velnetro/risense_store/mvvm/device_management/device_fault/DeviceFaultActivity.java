/*
 * Shows a paged list of faults for one device and lets the user resolve all of them at once after
 * confirming a dialog. onCreate reads the device id from the launch intent, registers observers on
 * DeviceManagementViewModel for load state, the fix-all result and fault pages, then calls reload
 * to request page one. Both reload and the load-more callback request pages through fetchAllFault,
 * and the page observer reads the shared pageNum to decide whether a response replaces or extends
 * the rows. A successful fix-all sets the activity result and reloads from the first page.
 */
package com.velnetro.risense_store.mvvm.device_management.device_fault;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.binding.ListPageBinding;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class DeviceFaultActivity extends BaseActivity2 {
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which can't reach the Companion class past the field of that name. */
    public static void start(Activity activity, long deviceId, int requestCode) {
        Companion.start(activity, deviceId, requestCode);
    }
    private final Lazy<ListPageBinding> binding$delegate;
    private final Lazy<DeviceManagementViewModel> viewModel$delegate;
    /**
     * Set from the launch intent in onCreate, and 0 when the intent or its extra is absent.
     */
    private long deviceId;
    private final Lazy<FaultListAdapter> adapter$delegate;
    /**
     * One-based page counter, read by the list observer when a response arrives, so it must still
     * equal the page that was requested.
     */
    private int pageNum;
    private final int pageSize;

    public DeviceFaultActivity() {
        // Created on first use in onCreate, when the activity's layout inflater is available.
        this.binding$delegate = LazyKt.lazy(() -> ListPageBinding.inflate(getLayoutInflater()));
        // Scoped to this activity through ViewModelProvider, so the same instance and its LiveData
        // survive configuration changes.
        this.viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(DeviceManagementViewModel.class));
        this.pageNum = 1;
        this.pageSize = 20;
        // Item clicks are ignored on this screen.
        this.adapter$delegate = LazyKt.lazy(() -> new FaultListAdapter(this, item -> {
        }));
    }

    private final ListPageBinding getBinding() {
        return this.binding$delegate.getValue();
    }

    private final DeviceManagementViewModel getViewModel() {
        return this.viewModel$delegate.getValue();
    }

    private final FaultListAdapter getAdapter() {
        return this.adapter$delegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches for a result so the caller receives requestCode back in onActivityResult; the
         * "deviceId" extra key must match the one read in onCreate.
         */
        public final void start(Activity activity, long deviceId, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(activity, DeviceFaultActivity.class);
            intent.putExtra("deviceId", deviceId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        Intent intent = getIntent();
        this.deviceId = intent != null ? intent.getLongExtra("deviceId", 0) : 0;
        StatusBarCompat.translucentStatusBar(this, true, getBinding().headerLayout);
        StatusBarCompat.setDarkIconMode(this);
        this.getBinding().avatarView.setOnClickListener(view -> finish());
        // Loading shows progress; Success hides it and shows a tip only for a non-empty message;
        // Failed hides it and always shows its message.
        this.getViewModel().getLoadState().observe(this, state -> {
            if (state instanceof LoadState.Loading) {
                showProgress(null, null);
            } else if (state instanceof LoadState.Success) {
                hideLoading();
                if (state.getMsg().length() > 0) {
                    showTip(state.getMsg());
                }
            } else if (state instanceof LoadState.Failed) {
                hideLoading();
                showTip(state.getMsg());
            }
        });
        // Pull-to-refresh restarts from page one rather than reloading the current page.
        this.getBinding().refreshLayout.setOnRefreshListener(() -> reload());
        // countView doubles as the fix-all button; the list observer hides it whenever the first
        // page comes back empty.
        this.getBinding().countView.setOnClickListener(view -> {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("\u786e\u5b9a\u5904\u7406\u6240\u6709\u6545\u969c\uff1f");
            dialog.setMessageColor(getResources().getColor(R.color.device_dialog_message));
            dialog.setNegtive(getResources().getString(R.string.dialog_cancel));
            dialog.setPositive(getResources().getString(R.string.dialog_confirm));
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    // Uses the device id from the intent; the outcome arrives through
                    // getFixAllFaultResult, observed below.
                    getViewModel().fixAllFault(deviceId);
                }
            });
            dialog.show();
        });
        this.getViewModel().getFixAllFaultResult().observe(this, result -> {
            if (result) {
                showTip("\u64cd\u4f5c\u6210\u529f");
                // -1 equals Activity.RESULT_OK, so the screen that launched this one is told
                // faults were handled once this activity finishes.
                setResult(-1);
                reload();
            }
        });
        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().recyclerView.setLoadNextListener(new RefreshLoadListener() {
            // Left empty because pull-to-refresh is handled by refreshLayout's own listener.
            @Override
            public void onRefresh(boolean loading) {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the observer sees pageNum above 1
                // and appends; after page 1, reaching the end requests page 2 of 20 rows.
                pageNum = pageNum + 1;
                getBinding().refreshLayout.setRefreshing(true);
                getViewModel().fetchAllFault(deviceId, pageNum, pageSize);
            }
        });
        RecyclerView recyclerView2 = this.getBinding().recyclerView;
        recyclerView2.setAdapter(this.getAdapter());
        // The first page replaces the list, later pages are appended.
        this.getViewModel().getAllFaultList().observe(this, response -> {
            if (response != null && response.getResList() != null) {
                if (pageNum == 1) {
                    List<IotErrorListDTO> resList = response.getResList();
                    if (resList != null && resList.size() == 0) {
                        getAdapter().clear();
                        getBinding().emptyView.setVisibility(View.VISIBLE);
                        getBinding().countView.setVisibility(View.GONE);
                    } else {
                        getBinding().emptyView.setVisibility(View.GONE);
                        getBinding().refreshLayout.setVisibility(View.VISIBLE);
                        getBinding().countView.setVisibility(View.VISIBLE);
                    }
                    getAdapter().setData(response.getResList());
                } else {
                    getAdapter().addData(response.getResList());
                }
                long total = response.getTotal();
                // Paging stops once every row is loaded; with a total of 45, pages of 20, 20 and 5
                // bring the count to 45 and end loading.
                if (getAdapter().getItemCount() >= total) {
                    getBinding().recyclerView.setLoadToEnd(true);
                }
            } else {
                // A null response or null list on the first page shows the empty view; on any page
                // it ends further loading.
                if (pageNum == 1) {
                    getAdapter().clear();
                    getBinding().emptyView.setVisibility(View.VISIBLE);
                    getBinding().countView.setVisibility(View.GONE);
                }
                getBinding().recyclerView.setLoadToEnd(true);
            }
            // Both indicators are cleared after every response, whichever branch ran.
            getBinding().refreshLayout.setRefreshing(false);
            getBinding().recyclerView.setLoadingState(false);
        });
        this.reload();
    }

    public final void reload() {
        this.pageNum = 1;
        // Re-enables paging, since an earlier load-to-end state would otherwise block load-more on
        // the fresh list.
        this.getBinding().recyclerView.setLoadToEnd(false);
        this.getViewModel().fetchAllFault(this.deviceId, this.pageNum, this.pageSize);
    }
}
