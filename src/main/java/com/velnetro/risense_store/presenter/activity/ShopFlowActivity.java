/*
 * Shows a paged list of store flow records for a date range, which defaults to the seven days
 * before today. The range is kept as two display strings, startDate and endDate. initView sets
 * them, the date picker replaces them through onDateSelected, and loadRecords parses them into
 * millisecond bounds. loadRecords then calls the presenter's loadShopFlowRecords with pageIndex
 * and a page size of 20. Results arrive in onShopFlowRecords, which replaces the adapter's rows on
 * page 1 and appends them on later pages, switching between the list and the empty view. Tapping a
 * flow number in a row copies it to the clipboard.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.store.ShopFlowRecordV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.FlowAdapter;
import com.velnetro.risense_store.contract.ShopFlowCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.ShopFlowPresenter;
import com.velnetro.risense_store.ui.fragment.DatePickerDialogFragment;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 门店流水列表
 */
public class ShopFlowActivity extends BaseActivity<ShopFlowPresenter> implements ShopFlowCallback, FlowAdapter.FlowListener, DatePickerDialogFragment.DateSelectListener {
    /**
     * Pull-to-refresh is disabled in initView, so this layout's spinner only signals that a next
     * page is loading.
     */
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recordList;
    private TextView withdrawButton;

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_shop_flow;
    }

    /**
     * The 1-based page number sent with every request. It is reset to 1 when a new range is picked
     * and incremented before each next-page load, and onShopFlowRecords reads it to decide between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    private FlowAdapter adapter;
    private TextView startDateView;
    private TextView endDateView;

    private LinearLayout emptyView;
    /**
     * Range bounds as text in the year-month-day pattern used throughout this class. They must
     * stay parseable by that pattern because both the picker button and loadRecords parse them
     * back into dates.
     */
    private String startDate, endDate;
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShopFlowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusBarView));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.backButton).setOnClickListener(v->finish());
        findViewById(R.id.chooseAreaButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogFragment dateFragment = new DatePickerDialogFragment();
                Bundle args = new Bundle();
                // Converts the shown range back to dates so the picker opens on it, passed as
                // Calendar objects under start_date and end_date.
                DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date sDate = null;
                Date eDate = null;
                try{
                    sDate = formatter.parse(startDate);
                    eDate = formatter.parse(endDate);

                }catch (ParseException e){
                    e.printStackTrace();
                }
                Calendar sCalen = Calendar.getInstance();
                sCalen.setTimeInMillis(sDate.getTime());
                args.putSerializable("start_date",sCalen);

                Calendar eCalen = Calendar.getInstance();
                eCalen.setTimeInMillis(eDate.getTime());
                args.putSerializable("end_date",eCalen);
                dateFragment.setArguments(args);
                // The picked range comes back to this activity through onDateSelected.
                dateFragment.setDateSelectListener(ShopFlowActivity.this);
                dateFragment.show(getSupportFragmentManager(), DatePickerDialogFragment.class.getSimpleName());

            }
        });
        startDateView = findViewById(R.id.startDate);
        endDateView = findViewById(R.id.endDate);
        withdrawButton = findViewById(R.id.withdrawButton);
        GradientDrawable lineDrawable = (GradientDrawable) withdrawButton.getBackground();
        // mutate gives this button its own drawable state, so recoloring it does not change other
        // views that share the same background resource.
        lineDrawable.mutate();
        lineDrawable.setColor(Color.parseColor("#E23A3C"));    //设置底色
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutActivity.start3(ShopFlowActivity.this);
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnabled(false);
        recordList = findViewById(R.id.recordList);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The list calls onLoadMore when the user scrolls to its end. onRefresh is left empty
        // because refreshing is disabled.
        recordList.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore() {
                refreshLayout.setRefreshing(true);
                // The page number is advanced before the request, so onShopFlowRecords treats the
                // response as a page to append.
                pageIndex++;
                loadRecords(startDate,endDate);
            }
        });
        adapter = new FlowAdapter(this,this);
        recordList.setAdapter(adapter);

        emptyView = findViewById(R.id.emptyView);
        long now = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // Default range is today back to the same day a week earlier. 24*3600*1000*7L is
        // 604,800,000 ms, and the L suffix makes the product a long.
        endDate = formatter.format(now);
        endDateView.setText(endDate);
        startDate = formatter.format(now - (24*3600*1000*7L));
        startDateView.setText(startDate);
    }

    @Override
    protected void loadData() {
        loadRecords(startDate,endDate);
    }

    /**
     * Parses both strings and orders the bounds so the earlier day always comes first. A parse
     * failure only prints the stack trace and sends no request.
     */
    private void loadRecords(String start,String end){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        try{
            Date startDate = formatter.parse(start);
            Date endDate = formatter.parse(end);
            // query from the earlier day's start to the end of the later day
            if(endDate.getTime() > startDate.getTime()){
                // Adding 86,399,000 ms (one day less one second) moves the upper bound from
                // midnight to 23:59:59, so the whole last day is included. When both dates are
                // equal the else branch gives the same single-day window.
                executor.loadShopFlowRecords(startDate.getTime(),endDate.getTime() + (24*3600*1000 - 1000),pageIndex,20);
            }else{
                executor.loadShopFlowRecords(endDate.getTime(),startDate.getTime() + (24*3600*1000 - 1*1000),pageIndex,20);
            }
        }catch (ParseException e){
            e.printStackTrace();
        }

    }



    @Override
    public ShopFlowPresenter initExecutor() {
        return new ShopFlowPresenter(this);
    }


    @Override
    public void onFlowNoClick(String flowNo) {
        try{
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", flowNo);
            clipboard.setPrimaryClip(clip);
            showTip("复制成功");
        }catch (Exception e){

        }

    }

    @Override
    public void onShopFlowRecords(boolean success, String msg, ShopFlowRecordV3Res v3Res) {
        if (success && v3Res != null) {
            if(v3Res.getResList() != null){
                if(pageIndex == 1){
                    if(v3Res.getResList().size() == 0){
                        recordList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recordList.setLoadToEnd(true);
                    }else{
                        recordList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        recordList.setLoadToEnd(false);
                    }
                    recordList.setLoadingState(false);
                    refreshLayout.setRefreshing(false);
                    adapter.setData(v3Res.getResList());
                    return;
                }else{
                    // getItemCount is read before addData, so it still counts only the rows shown
                    // before this page.
                    if(v3Res.getResList().size() + adapter.getItemCount() >= v3Res.getTotal()){
                        recordList.setLoadToEnd(true);
                    }
                    recordList.setLoadingState(false);
                    refreshLayout.setRefreshing(false);
                    adapter.addData(v3Res.getResList());
                    return;
                }
            }else{
                if(pageIndex == 1){
                    recordList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            showTip(msg);
            if(pageIndex == 1){
                recordList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Reached only for a null list or a failed call. It stops the loading state and marks the
        // end so no further page is requested.
        recordList.setLoadingState(false);
        recordList.setLoadToEnd(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDateSelected(String start, String end) {
        // Resetting to page 1 first makes the response replace the old range's rows instead of
        // appending to them.
        pageIndex = 1;
        startDate = start;
        endDate = end;
        startDateView.setText(start);
        endDateView.setText(end);
        loadRecords(start,end);
    }
}
