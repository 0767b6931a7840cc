/*
 * Shows the clock-in history for one month and year, starting at the current month. initView
 * builds the list and adapter, sets the date to today's month and year and loads once. Both the
 * date picker and swipe-to-refresh change or reuse month and year and call loadData, which asks
 * the executor for that month's history. onWorkHistoryResult stops the refresh spinner and either
 * shows the empty view or gives the records to the adapter.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.v2.work.ListHistoryResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.IntegerPairListener;
import com.velnetro.risense_store.contract.WorkHistoryCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.BasisTimesUtils;
import com.velnetro.risense_store.presenter.HistoryPresenter;
import com.velnetro.risense_store.adapter2.WorkHistoryAdapter;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import app.util.DateUtils;

public class WorkerRecordListActivity extends BaseActivity<IntegerPairListener> implements WorkHistoryCallback {

    private TextView dateView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private View emptyView;
    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Stored as month first, then year, and passed in that order to loadWorkHistory; the date
     * picker overwrites both.
     */
    private Integer month, year;
    private WorkHistoryAdapter adapter;

    /**
     * Builds the label from year, the year character, month and the month character, so it always
     * shows the values that the next load will use.
     */
    private void updateDateText() {
        dateView.setText(year + "年" + month + "月");
    }

    private void showDatePicker() {
        // The dialog opens at today's date with the day column hidden; cancelling changes nothing,
        // and confirming stores the picked year and month, updates the label and reloads.
        BasisTimesUtils.showDatePickerDialog(this, true, "请选择时间", DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth(), new BasisTimesUtils.OnDatePickerListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int year, int month, int day) {
                WorkerRecordListActivity.this.month = month;
                WorkerRecordListActivity.this.year = year;
                updateDateText();
                loadData();
            }
        }).setDayGone();
    }

    public static void start(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, WorkerRecordListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void onWorkHistoryResult(boolean success, String msg, ListHistoryResponse response) {
        // Stopped first so the spinner started in loadData ends on both the empty and the filled
        // path.
        refreshLayout.setRefreshing(false);
        if (response.getResData() == null || response.getResData().size() <= 0) {
            setEmptyVisible(true);
            showTip("暂无打卡记录");
        } else {
            setEmptyVisible(false);
            adapter.setWorkHistories(response.getResData());
        }
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_worker_record_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_toolbar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        dateView = findViewById(R.id.tv_work_end_date);
        emptyView = findViewById(R.id.ll_empty_view);
        emptyIcon = findViewById(R.id.iv_no_data);
        emptyText = findViewById(R.id.tv_no_data);
        emptyText.setText("暂无班次");
        emptyIcon.setBackgroundResource(R.drawable.empty_banci);
        recyclerView = findViewById(R.id.rv_work_end);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        findViewById(R.id.iv_select_date).setOnClickListener((v) -> showDatePicker());
        // The fields must be set before updateDateText and loadData, which read them; otherwise
        // the label shows null and the request gets null values.
        month = DateUtils.getMonth();
        year = DateUtils.getYear();
        updateDateText();
        adapter = new WorkHistoryAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The first load happens here, after the adapter is attached, so the result always has an
        // adapter to fill.
        loadData();
    }


    @Override
    protected void loadData() {
        // The spinner turns on here for every load, including picker-driven ones, and only
        // onWorkHistoryResult turns it off.
        refreshLayout.setRefreshing(true);
        executor.loadWorkHistory(month, year);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public HistoryPresenter initExecutor() {
        return new HistoryPresenter(this);
    }

    /**
     * The empty view and the list are shown one at a time, so exactly one of them is visible after
     * each result.
     */
    public void setEmptyVisible(boolean isLayoutVisible) {
        if (isLayoutVisible) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

}
