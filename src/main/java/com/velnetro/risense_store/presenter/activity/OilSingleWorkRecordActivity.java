/*
 * Shows paged work records for one staff member within the time range handed to start. loadData
 * reads the staff id, name and range from the intent, sets the title and requests page 1 with a
 * page size of 10 through loadSingleStaffRecord. Pull-to-refresh and the retry button reset pageNo
 * to 1, while load-more increments it before asking for the next page. onSingleStaffRecord clears
 * the adapter only when pageNo is 1, then appends the returned rows and marks the end of the list
 * when a page comes back empty or the request fails. Selecting a record opens
 * OilWorkRecordDetailActivity for its id.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.SingleStaffRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.OilWorkRecordCallback;
import com.velnetro.risense_store.presenter.StaffRecordPresenter;
import com.velnetro.risense_store.adapter2.OilRecordAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import io.rong.imkit.R;

public class OilSingleWorkRecordActivity extends BaseActivity<StaffRecordPresenter> implements OilWorkRecordCallback, OilRecordAdapter.RecordListener {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recordList;
    private OilRecordAdapter adapter;
    private LinearLayout emptyLayout;
    private TextView titleView;
    private long staffId;
    /**
     * Current page, starting at 1; shared by refresh, load-more, retry and the result handler,
     * which uses it to decide whether old rows are cleared.
     */
    private int pageNo = 1;
    /**
     * Both bounds come from the intent (-1 when absent) and are forwarded unchanged with every
     * request.
     */
    private long beginTimeStamp;
    private long endTimeStamp;
    /**
     * copyDate becomes beginTimeStamp and currentDate becomes endTimeStamp; these extra keys must
     * match the ones loadData reads.
     */
    public static void start(Context context, long copyDate, long currentDate, long staffId, String staffName) {
        Intent intent = new Intent();
        intent.setClass(context, OilSingleWorkRecordActivity.class);
        intent.putExtra("staff_id", staffId);
        intent.putExtra("staff_name", staffName);
        intent.putExtra("beginTimeStamp",copyDate);
        intent.putExtra("endTimeStamp",currentDate);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.s_line));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.fl_right_view).setBackgroundColor(mContext.getResources().getColor(R.color.blue_title_bg));
        findViewById(R.id.btn_bar_back).setOnClickListener(v -> finish());
        titleView = ((TextView) findViewById(R.id.tv_title));
        // The title stays hidden until loadData finds a non-empty staff name.
        titleView.setVisibility(View.GONE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.record_refresh_layout);
        recordList = (SuperRecyclerView) findViewById(R.id.record_rlist);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OilRecordAdapter(true, this);
        recordList.setAdapter(adapter);
        emptyLayout = (LinearLayout) findViewById(R.id.record_empty_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the result handler clear the adapter, so a refresh
                // replaces rows instead of appending.
                pageNo = 1;
                executor.loadSingleStaffRecord(staffId, pageNo, 10,beginTimeStamp,endTimeStamp);
            }
        });
        recordList.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean showLoadFooter) {

            }

            @Override
            public void onLoadMore() {
                // Stops the swipe spinner so only the loading overlay shows during load-more.
                refreshLayout.setRefreshing(false);
                // The page advances before the request; after page 1 has loaded, the next
                // load-more asks for page 2 of 10 rows.
                pageNo++;
                showLoading("", null);
                executor.loadSingleStaffRecord(staffId, pageNo, 10, beginTimeStamp, endTimeStamp);
            }
        });
        findViewById(R.id.record_fresh_btn).setOnClickListener(v -> {
            pageNo = 1;
            showLoading("", null);
            executor.loadSingleStaffRecord(staffId, pageNo, 10,beginTimeStamp,endTimeStamp);
        });
    }

    @Override
    public StaffRecordPresenter initExecutor() {
        return new StaffRecordPresenter(this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_single_oil_record;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent receiverData = getIntent();
        String staffName = receiverData.getStringExtra("staff_name");
        // Missing extras fall back to -1 and are still sent to the presenter as they are.
        staffId = receiverData.getLongExtra("staff_id", -1);
        beginTimeStamp =receiverData.getLongExtra("beginTimeStamp", -1);
        endTimeStamp =receiverData.getLongExtra("endTimeStamp", -1);
        if (!TextUtils.isEmpty(staffName)) {
            titleView.setText(staffName);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        showLoading("", null);
        executor.loadSingleStaffRecord(staffId, pageNo, 10,beginTimeStamp, endTimeStamp);
    }

    @Override
    public void onOilWorkRecord(boolean success, String msg, OilWorkRecordResponse response) {

    }

    @Override
    public void onSingleStaffRecord(boolean success, String msg, SingleStaffRecordResponse response) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        if (success && response != null && response.getCode() == 0) {
            emptyLayout.setVisibility(View.GONE);
            // Only a page-1 result clears old rows, so refresh and retry replace the list while
            // load-more appends to it.
            if (pageNo == 1) adapter.clearDetailRecords();
            recordList.setLoadingState(false);
            // A null or empty page marks the list as loaded to the end; any non-empty page clears
            // that mark again.
            if (response.getResList() == null || response.getResList().isEmpty()) {
                recordList.setLoadToEnd(true);
            } else {
                recordList.setLoadToEnd(false);
            }
            adapter.addDetailRecords(response.getResList());
        } else {
            // On failure the list is marked as ended and the empty layout is shown, whichever page
            // was requested.
            recordList.setLoadingState(false);
            recordList.setLoadToEnd(true);
            emptyLayout.setVisibility(View.VISIBLE);
            showTip(msg);
        }
    }

    @Override
    public void onStaffRecordDetail(boolean success, String msg, StaffRecordDetailResponse response) {

    }

    @Override
    public void onStaffSelected(long staffId, String staffName) {

    }


    @Override
    public void onRecordSelected(long recordId) {
        // Records reporting -1 have no detail to open and are ignored.
        if (recordId != -1)
            OilWorkRecordDetailActivity.start(this, recordId);
    }


}
