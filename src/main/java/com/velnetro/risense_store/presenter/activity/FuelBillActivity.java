/*
 * Lists the fuel bill entries of one work item in pages of 20, with totals shown under the list.
 * The work id and title arrive as extras from start. loadData and loadPage ask FuelWorkPresenter
 * for page pageIndex, and onWorkFuelPage either replaces the adapter data and totals on page 1 or
 * appends the rows for later pages. Pull-to-refresh resets pageIndex to 1 and clears the end flag,
 * while onLoadMore from the SuperRecyclerView advances it. onWorkFuelPage stops both the refresh
 * and the loading indicators on every path.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.WorkFuelCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.weight.EmptyView;
import com.velnetro.risense_store.adapter2.FuelOrderAdapter2;
import com.velnetro.risense_store.presenter.FuelWorkPresenter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

public class FuelBillActivity extends BaseActivity<FuelWorkPresenter> implements RefreshLoadListener, WorkFuelCallback {


    private SuperRecyclerView recyclerView; //加油账单列表
    private FuelOrderAdapter2 fuelAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page number. onWorkFuelPage reads it to choose between replacing and appending, so
     * it must be set before the request whose reply it describes.
     */
    private int pageIndex = 1;
    /**
     * Defaults to 0 when the extra is missing.
     */
    private Long workId;
    private String title;
    private EmptyView emptyView;
    private TextView totalOriginalText;
    private TextView totalPriceText;
    private TextView couponText;
    private LinearLayout bottomLayout;
    private View summaryView;


    private void loadPage() {
        // Uses the same page size of 20 as loadData.
        executor.loadFuelWorkPage(workId, pageIndex, 20);
    }

    public static void start(Context context, Long workId, String title) {
        Intent intent = new Intent();
        intent.setClass(context, FuelBillActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void onWorkFuelPage(boolean success, String msg, PageWorkFuelResponse res) {
        if (success) {
            // A null response or a null list is treated as the end. It hides the list and totals
            // on any page, even after earlier pages have loaded.
            if (res == null || res.getResData() == null) {
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                summaryView.setVisibility(View.GONE);
                return;
            }
            // Page 1 replaces whatever the adapter held, so a refresh drops any appended pages.
            if (pageIndex == 1) {
                if (res.getResData().size() > 0) {
                    fuelAdapter.replaceData(res.getResData());
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    summaryView.setVisibility(View.VISIBLE);
                    // Each total is written only when present; a missing one keeps the previous
                    // text.
                    if (res.getOriginalPriceSum() != null)
                        totalOriginalText.setText(String.valueOf(Arith.getmoney(res.getOriginalPriceSum())));
                    if (res.getPriceSum() != null)
                        totalPriceText.setText(String.valueOf(Arith.getmoney(res.getPriceSum())));
                    if (res.getCouponTimes() != null)
                        couponText.setText("优惠" + res.getCouponTimes() + "次");

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    summaryView.setVisibility(View.GONE);
                }
            } else {
                // Later pages append. An empty later page appends nothing and is marked as the end
                // below.
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                fuelAdapter.addData(res.getResData());
            }
            // An empty page of any number stops further load-more calls until a refresh clears the
            // flag.
            if (res.getResData().size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            // A failed request on any page hides the list and totals and shows the empty view.
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            emptyView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; refreshing is handled by the SwipeRefreshLayout listener set in initView.
     */
    @Override
    public void onRefresh(boolean isManual) {

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the reply is handled as an append. With pages 1 and 2
        // loaded, the next call asks for page 3.
        pageIndex++;
        refreshLayout.setRefreshing(true);
        loadPage();
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_fuel_bill;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        workId = intent.getLongExtra("workId",0l);
        title = intent.getStringExtra("title");
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.custom_top));
        StatusBarCompat.setDarkIconMode(this);
        View backView = findViewById(R.id.rl_close);
        backView.setOnClickListener(view -> finish());
        TextView titleView = findViewById(io.rong.imkit.R.id.tv_title);
        // The title extra is formatted into the fuel_bill_title string resource.
        titleView.setText(String.format(mContext.getResources().getString(R.string.fuel_bill_title), title));
        emptyView = findViewById(R.id.empty_view);
        emptyView.setText("暂无账单");
        emptyView.setImage(R.drawable.empty_state_with_bill);
        refreshLayout = findViewById(R.id.refresh_layout);

        totalOriginalText = findViewById(R.id.total_price_original);
        totalPriceText = findViewById(R.id.total_price_discount);
        couponText = findViewById(R.id.coupon_text);
        recyclerView = findViewById(R.id.recyclerView);
        bottomLayout = findViewById(io.rong.imkit.R.id.bottom);
        summaryView = findViewById(R.id.summary);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadNextListener(this);
        fuelAdapter = new FuelOrderAdapter2(this, 2);
        recyclerView.setAdapter(fuelAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Clears the end flag so load-more works again after a refresh that follows the
                // last page.
                recyclerView.setLoadToEnd(false);
                pageIndex = 1;
                loadPage();
            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        // Initial request for page 1, since pageIndex starts at 1.
        executor.loadFuelWorkPage(workId, pageIndex, 20);
    }

    @Override
    public FuelWorkPresenter initExecutor() {
        return new FuelWorkPresenter(this);
    }
}
