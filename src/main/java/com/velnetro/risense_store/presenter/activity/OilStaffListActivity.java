/*
 * Loads the full staff list through loadStaffListAll and switches between the list, empty and
 * error layouts in onStaffListLoaded. initView wires pull-to-refresh and the retry button to that
 * same load and starts the first one behind a loading overlay. Delete requests pass through a
 * confirmation dialog that calls changeStaffOnline with type 0, and onStaffAck reloads the list
 * after any successful change.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.StaffBean;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.contract.StaffCallback;
import com.velnetro.risense_store.presenter.StaffPresenter2;
import com.velnetro.risense_store.adapter2.StaffAdapter2;

import io.rong.imkit.R;

import java.util.List;

/**
 * Lists all staff. The adapter reports actions through onToggleWork, where type 0 asks to delete
 * and any other type goes straight to changeStaffOnline.
 */
public class OilStaffListActivity extends BaseActivity<StaffPresenter2> implements StaffCallback, StaffAdapter2.StaffActionListener {

    private RecyclerView staffRecycler;
    private StaffAdapter2 adapter;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.s_line));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(mContext.getResources().getString(R.string.staff_manage));
        findViewById(R.id.btn_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.fl_right_view).setVisibility(View.GONE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refrsh_layout);
        // Pull-to-refresh reloads without the overlay; onStaffListLoaded turns the spinner off.
        refreshLayout.setOnRefreshListener(() -> executor.loadStaffListAll());
        staffRecycler = (RecyclerView) findViewById(R.id.staff_rlist);
        emptyLayout = (LinearLayout) findViewById(R.id.staff_empty_layout);
        errorLayout = (LinearLayout) findViewById(R.id.staff_error_layout);
        findViewById(R.id.staff_fresh_btn).setOnClickListener(v -> {
            showLoading("", null);
            executor.loadStaffListAll();
        });

        staffRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StaffAdapter2(this, null);
        // The method reference routes every adapter action into this activity's own onToggleWork.
        adapter.setListener(this::onToggleWork);
        staffRecycler.setAdapter(adapter);

        showLoading("", null);
        executor.loadStaffListAll();
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_staff_list;
    }

    @Override
    public StaffPresenter2 initExecutor() {
        return new StaffPresenter2(this);
    }

    @Override
    public void onStaffListLoaded(boolean success, String msg, StaffListResponse response) {
        hideLoading();

        // Both the success flag and code 0 are required; anything else shows the error layout and
        // msg as a tip.
        if (success && response.getCode() == 0) {
            List<StaffBean> resList = response.getResList();
            if (resList != null && !resList.isEmpty()) {
                adapter.setStaffList(resList);
                staffRecycler.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                staffRecycler.setVisibility(View.GONE);
            }
            // The error layout is hidden for both a filled and an empty list.
            errorLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            staffRecycler.setVisibility(View.GONE);
            showTip(msg);
        }
        // Runs after every branch, so a failed refresh does not leave the spinner turning.
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void onStaffAck(boolean success, String msg, Response response) {
        if (success && response.getCode() == 0) {
            // Any successful ack, whatever the action, reloads the whole list and shows the
            // staff_delete_success text.
            executor.loadStaffListAll();
            showTip(mContext.getResources().getString(R.string.staff_delete_success));
        } else showTip(msg);
    }

    /**
     * The staffId is captured by the listener, so confirming acts on the row that raised the
     * request.
     */
    private void showDeleteStaffDialog(String title, String msg, long staffId) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setMessageColor(getResources().getColor(R.color.common_text_3));
        dialog.setPositive(getResources().getString(R.string.confirm));
        dialog.setNegtive(getResources().getString(R.string.cancal));
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The isShowing guard keeps a late second tap from sending changeStaffOnline
                // twice.
                if (dialog.isShowing()) {
                    // Type 0 here is the same value onToggleWork routes into this dialog.
                    executor.changeStaffOnline(staffId, 0);
                    dialog.dismiss();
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
    public void onToggleWork(long staffId, int type) {
        // Rows reporting -1 carry no usable id and are ignored for every action type.
        if (staffId != -1) {
            if (type == 0) {//删除
                showDeleteStaffDialog(mContext.getResources().getString(R.string.delete_staff_head),
                        mContext.getResources().getString(R.string.delete_staff_msg), staffId);
            } else executor.changeStaffOnline(staffId, type);
        }
    }

}
