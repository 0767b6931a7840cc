/*
 * Shows a list of fuel price entries fetched through executor.loadOilPriceTypes and lets the user
 * add, edit or delete them. initView wires the views and starts the first load, and the result
 * comes back in onOilPriceList, which switches between the list, empty and error layouts. Tapping
 * an item or the add row opens OilPriceEditOrAddActivity with request code 1000, and a RESULT_OK
 * return for that code reloads the list. A long press asks for confirmation and then calls
 * deleteOilPrice, whose outcome arrives in onOilDone and triggers another reload on success.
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

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilFuelBean;
import com.cytaza.server.packet.store.response.oilservice.OilPriceInfoResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPriceListResponse;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.contract.OilPriceCallback;
import com.velnetro.risense_store.presenter.OilPricePresenter;
import com.velnetro.risense_store.adapter2.OilGunFuelAdapter;

import io.rong.imkit.R;

import java.util.List;

public class OilPriceListActivity extends BaseActivity<OilPricePresenter> implements OilPriceCallback, OilGunFuelAdapter.OilItemListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OilGunFuelAdapter adapter;
    private LinearLayout addLayout;
    private LinearLayout errorLayout;
    private LinearLayout footerLayout;
    private LinearLayout emptyLayout;


    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.s_line));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView)findViewById(R.id.tv_title)).setText(mContext.getResources().getString(R.string.oil_price));
        findViewById(R.id.btn_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.fl_right_view).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refrsh_layout);
        // Pull-to-refresh reloads without showLoading, since the swipe spinner already shows
        // progress; onOilPriceList turns that spinner off.
        refreshLayout.setOnRefreshListener(() -> executor.loadOilPriceTypes());

        recyclerView = (RecyclerView) findViewById(R.id.rlist);
        addLayout = (LinearLayout) findViewById(R.id.add_oil_price);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        footerLayout = findViewById(R.id.footer_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        findViewById(R.id.fresh_btn).setOnClickListener(v -> {
            showLoading("", null);
            executor.loadOilPriceTypes();
        });
        // Passes -1 as the id, the same value onItemClick refuses to open for editing, and request
        // code 1000, which onActivityResult must match for the list to reload afterwards.
        addLayout.setOnClickListener(v -> OilPriceEditOrAddActivity.startForResult(this, -1, 1000));

        // Starts with no data; setFuelList fills the adapter once onOilPriceList receives a
        // non-empty list.
        adapter = new OilGunFuelAdapter(null, null, false);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The loading overlay shown here is hidden at the top of onOilPriceList, on both success
        // and failure.
        showLoading("", null);
        executor.loadOilPriceTypes();
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_oil_price_list;
    }

    @Override
    public OilPricePresenter initExecutor() {
        return new OilPricePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the editor started with request 1000 triggers a reload, so
        // backing out of the editor leaves the list as it is.
        if (resultCode == RESULT_OK && 1000 == requestCode) {
            Logger.log("onActivityResult getOilPriceList()");
            executor.loadOilPriceTypes();
        }
    }

    /**
     * Left empty: this screen does not react to this callback.
     */
    @Override
    public void onOilAck(boolean success, String msg, Response response) {

    }

    @Override
    public void onOilPriceInfo(boolean success, String msg, OilPriceInfoResponse response) {

    }

    @Override
    public void onOilPriceList(boolean success, String msg, OilPriceListResponse response) {
        hideLoading();
        // All three checks must pass (success flag, non-null response, code 0); any other
        // combination takes the error branch and shows msg as a tip.
        if (success && response != null && response.getCode() == 0) {
            List<OilFuelBean> reList = response.getResList();
            // A null or empty list shows the empty layout but keeps the footer and add row
            // visible, so the first entry can still be created.
            if (reList != null && !reList.isEmpty()) {
                adapter.setFuelList(reList);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }
        } else {
            showTip(msg);
            // The error state hides the footer and add row, leaving the error layout with its
            // fresh_btn retry.
            footerLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs after every branch, so a failed pull-to-refresh does not leave the spinner turning.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOilDone(boolean success, String msg, Response response) {
        // A successful delete does not remove the row locally; the reload replaces the whole list
        // with what the server returns.
        if (success && response != null && response.getCode() == 0) {
            showTip(mContext.getResources().getString(R.string.delete_oil_price_success));
            executor.loadOilPriceTypes();
        } else showTip(msg);
    }

    /**
     * The id is captured by the listener below, so confirming deletes exactly the long-pressed
     * entry.
     */
    private void showDeleteConfirmDialog(String title, String msg, long id) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setMessageColor(getResources().getColor(R.color.common_text_3));
        dialog.setPositive(getResources().getString(R.string.confirm));
        dialog.setNegtive(getResources().getString(R.string.cancal));
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The isShowing guard means a tap arriving after dismissal does not send a second
                // deleteOilPrice for the same id.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    executor.deleteOilPrice(id);
                }
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemLongClick(long id) {
        showDeleteConfirmDialog(getResources().getString(R.string.delete_oil_price_head),
                mContext.getResources().getString(R.string.delete_oil_price_msg), id);
    }

    @Override
    public void onItemClick(long id) {
        // Items reporting -1 have no id to edit and are ignored.
        if (id != -1) {
            OilPriceEditOrAddActivity.startForResult(this, id, 1000);
        }
    }
}
