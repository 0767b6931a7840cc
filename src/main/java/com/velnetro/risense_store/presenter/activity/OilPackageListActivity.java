/*
 * Shows the store's oil packages and keeps the list in step with server changes.
 * OilPackagePresenter loads the list, and onOilPackageList switches between three views: the list,
 * an empty view and an error view with a retry button. Adding or tapping a package opens
 * OilPackageEditActivity for a result, and a RESULT_OK reply triggers a reload. A long press asks
 * for confirmation before the presenter deletes a package, and onOilPackageAction reloads the list
 * after a successful delete.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilPackageListResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPackageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.contract.OilPackageCallback;
import com.velnetro.risense_store.presenter.OilPackagePresenter;
import com.velnetro.risense_store.adapter2.OilPackageAdapter2;

import java.util.List;

public class OilPackageListActivity extends BaseActivity<OilPackagePresenter> implements OilPackageCallback, OilPackageAdapter2.OilPackageListener {
    /**
     * Both the add and the edit launches use this code, so onActivityResult reloads for either
     * one, but only on RESULT_OK.
     */
    private static final int EDIT_REQ_CODE = 1000;

    private LinearLayout footerLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView packageList;
    private LinearLayout addLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private OilPackageAdapter2 adapter;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_oil_package_list;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_root));
        StatusBarCompat.setDarkIconMode(this);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(mContext.getResources().getString(R.string.oil_package));
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.swipe_container);
        // Pull-to-refresh goes through the same loader as the first load; onOilPackageList turns
        // the spinner off whatever the outcome.
        refreshLayout.setOnRefreshListener(() -> executor.loadOilPackageList());
        footerLayout = findViewById(R.id.ll_footer);
        packageList = findViewById(R.id.package_list);
        addLayout = findViewById(R.id.ll_add);
        emptyLayout = findViewById(R.id.ll_empty);
        errorLayout = findViewById(R.id.ll_error);
        // Retry shows the loading overlay again, and onOilPackageList hides it when the reply
        // comes back.
        findViewById(R.id.tv_retry).setOnClickListener(view -> {
            showLoading("", null);
            executor.loadOilPackageList();
        });
        // Passes -1 as the package id, which is the same value onPackageClick refuses to open, so
        // the edit screen gets no existing package.
        addLayout.setOnClickListener(view -> OilPackageEditActivity.startForResult(this, -1L, EDIT_REQ_CODE));
        // The adapter starts with no data and receives the packages only on the first successful
        // load.
        adapter = new OilPackageAdapter2(null);
        adapter.setListener(this);
        packageList.setLayoutManager(new LinearLayoutManager(this));
        packageList.setAdapter(adapter);
        showLoading("", null);
        executor.loadOilPackageList();
    }

    @Override
    public OilPackagePresenter initExecutor() {
        return new OilPackagePresenter(this);
    }

    @Override
    public void onOilPackageAction(boolean win, String msg, Response response) {
        if (win && null != response) {
            if (response.getCode() == 0) {
                showTip(mContext.getResources().getString(R.string.operate_success));
                executor.loadOilPackageList();
            } else {
                showTip(msg);
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (EDIT_REQ_CODE == requestCode) {
                executor.loadOilPackageList();
            }
        }
    }

    @Override
    public void onOilPackageResult(boolean win, String msg, Response response) {
    }

    @Override
    public void onOilPackage(boolean win, String msg, OilPackageResponse response) {
    }

    @Override
    public void onOilPackageList(boolean win, String msg, OilPackageListResponse response) {
        hideLoading();
        if (win && null != response) {
            if (response.getCode() == 0) {
                List<OilPackageResponse> packages = response.getResList();
                if (null != packages && !packages.isEmpty()) {
                    // The adapter is updated only in this branch, so an empty reply leaves its old
                    // rows in place while the list view is hidden.
                    adapter.setPackages(packages);
                    emptyLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    packageList.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.VISIBLE);
                    packageList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                packageList.setVisibility(View.GONE);
                showTip(msg);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            packageList.setVisibility(View.GONE);
            showTip(msg);
        }
        // Runs after every branch, so a pull-to-refresh never leaves its spinner running.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPackageLongClick(long packageId) {
        // Nothing is deleted here; only the dialog's positive button calls the presenter.
        showDeleteDialog(getResources().getString(R.string.del_card), mContext.getResources().getString(R.string.confirm_del_oil_package), packageId);
    }

    @Override
    public void onPackageClick(long packageId) {
        // An id of -1 is ignored, so no edit screen opens for it.
        if (-1 != packageId) {
            OilPackageEditActivity.startForResult(this, packageId, EDIT_REQ_CODE);
        }
    }

    private void showDeleteDialog(String titles, String message, long packageId) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(titles);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.gray_85));
        dialog.setPositive(getResources().getString(R.string.confirm));
        dialog.setNegtive(getResources().getString(R.string.cancel));
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // After the first tap dismisses the dialog, isShowing is false, so a repeated
                // positive callback cannot send a second delete.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    executor.deleteOilPackage(packageId);
                }
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
