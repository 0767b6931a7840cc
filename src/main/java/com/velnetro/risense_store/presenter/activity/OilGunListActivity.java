/*
 * Shows the oil guns fetched through OilGunPresenter and switches between list, empty and error
 * views. initView wires the views and starts the first load, and onOilGunList draws each result. A
 * long press opens a confirm dialog that calls deleteOilGun. A successful delete, a swipe refresh,
 * a retry tap, or a RESULT_OK from OilNewAddActivity under request code 100 each call
 * loadOilGunList again, so every reload ends in onOilGunList, which also stops the refresh
 * spinner.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.GetOilGunResponse;
import com.cytaza.server.packet.store.response.oilservice.OilGunBean;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.OilGunFuelAdapter;
import com.velnetro.risense_store.contract.OilGunCallback2;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.presenter.OilGunPresenter;

import java.util.List;

/**
 * 油枪管理界面
 */
public class OilGunListActivity extends BaseActivity<OilGunPresenter> implements OilGunCallback2, OilGunFuelAdapter.OilItemListener {

    /**
     * The spinner is cleared at the end of onOilGunList in both its success and failure branches.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView gunRecycler;
    private LinearLayout addButton;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private LinearLayout contentLayout;
    private OilGunFuelAdapter gunAdapter;

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.fragment_root_view));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);

        TextView mtitle = (TextView) findViewById(R.id.tv_title);
        mtitle.setText(mContext.getResources().getString(R.string.oil_gun_manager_title));

        //返回
        View backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(view -> finish());

        View moreView = findViewById(R.id.btn_title_more);
        moreView.setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.srl_refresh);
        // A swipe reload shows no loading dialog; the layout's own spinner covers it until
        // onOilGunList clears it.
        refreshLayout.setOnRefreshListener(() -> executor.loadOilGunList());

        gunRecycler = findViewById(R.id.rv_oil_fuel_list);

        addButton = findViewById(R.id.ll_add_oil_gun);
        emptyLayout = findViewById(R.id.ll_empty_view);
        errorLayout = findViewById(R.id.ll_error_view);
        contentLayout = findViewById(R.id.ll_content_view);
        View retry = findViewById(R.id.btn_retry);
        retry.setOnClickListener(view -> {
            // The dialog shown here and in the first load is hidden by hideLoading at the top of
            // onOilGunList.
            showLoading("",null);
            executor.loadOilGunList();
        });

        // 0L tells OilNewAddActivity to open in add mode, since it loads an existing gun only for
        // a nonzero id; 100 must match the request code checked in onActivityResult.
        addButton.setOnClickListener(view -> OilNewAddActivity.startForResult(this, 0L, 100));

        // The adapter is created before any data exists; rows reach it only through setGunList in
        // onOilGunList.
        gunAdapter = new OilGunFuelAdapter(null, null, true);
        gunAdapter.setListener(this);
        gunRecycler.setLayoutManager(new LinearLayoutManager(this));
        gunRecycler.setAdapter(gunAdapter);

        showLoading("",null);
        // First load; the result arrives in onOilGunList.
        executor.loadOilGunList();
    }

    @Override
    public OilGunPresenter initExecutor() {
        return new OilGunPresenter(this);
    }

    /**
     * Save results are handled in OilNewAddActivity, so this callback has nothing to do here.
     */
    @Override
    public void onOilGunResult(boolean succeed, String errmsg, Response resp) {

    }

    @Override
    public void onOilGunAction(boolean succeed, String errmsg, Response resp) {
        // Only a non-null response with code 0 counts as success. On failure the server message is
        // shown and the list is not reloaded.
        if (succeed && resp != null && resp.getCode() == 0) {
            showTip(mContext.getResources().getString(R.string.oil_gun_delete_tip_success));
            executor.loadOilGunList();
        } else {
            showTip(errmsg);
        }
    }

    @Override
    public void onOilGun(boolean succeed, String errmsg, GetOilGunResponse resp) {

    }

    @Override
    public void onOilGunList(boolean succeed, String errmsg, OilGunListResponse resp) {
        hideLoading();
        // Success needs all three conditions; any other outcome, including code != 0, takes the
        // error branch.
        if (succeed && resp != null && resp.getCode() == 0) {
            List<OilGunBean> gunResList = resp.getResList();
            // A null or empty list shows the empty view without calling setGunList, so the adapter
            // keeps its previous rows while the recycler is hidden.
            if (gunResList == null || gunResList.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                gunRecycler.setVisibility(View.GONE);
            } else {
                gunAdapter.setGunList(gunResList);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                gunRecycler.setVisibility(View.VISIBLE);
            }
            // Content and the add button are shown for both an empty and a filled list, so a first
            // gun can still be added.
            contentLayout.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            // On failure the add button is hidden as well, leaving only the error view whose retry
            // button reloads.
            addButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            gunRecycler.setVisibility(View.GONE);
            showTip(errmsg);
        }
        // Runs after either branch, so a swipe refresh never stays spinning once a result arrives.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemLongClick(long gunId) {
        String title = getResources().getString(R.string.refueling_history_filter_title);
        String message = mContext.getResources().getString(R.string.oil_gun_delete_msg);
        // The gun id is captured by the dialog's listener and used only if the user confirms.
        showConfirmDialog(title, message, gunId);
    }

    @Override
    public void onItemClick(long gunId) {
        OilNewAddActivity.startForResult(this, gunId, 100);
    }


    /**
     * Builds a two-button dialog for one gun; confirming sends the delete, and either button only
     * dismisses while the dialog is showing.
     */
    private void showConfirmDialog(String title, String msg, long gunId){
        PayAuthDialog dialog = new PayAuthDialog(OilGunListActivity.this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setMessageColor(getResources().getColor(R.color.color_black_32));
        dialog.setPositive(getResources().getString(R.string.is_ok));
        dialog.setNegtive(getResources().getString(R.string.sure));
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Delete is sent only while the dialog is still showing, so once it is dismissed
                // another positive tap sends no second request.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // The outcome comes back through onOilGunAction, which reloads the list on
                    // success.
                    executor.deleteOilGun(gunId);
                }
            }
            @Override
            public void onNegativeClick() {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add button and item taps start OilNewAddActivity with 100, and it sets
        // RESULT_OK only after a successful save.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            executor.loadOilGunList();
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.oil_service_gun_list_activity;
    }
}
