/*
 * Lists the store's cash-out records in pages of 20 and opens a record's detail screen when it is
 * tapped. loadData requests the first page. Scrolling to the end raises pageIndex and requests the
 * next page. Both answers land in onStoreWithdrawPage, which replaces the adapter data for page 1
 * and appends it for later pages. The SwipeRefreshLayout cannot be pulled and serves only as a
 * loading spinner. The public status strings here are the values the detail screens compare
 * requestStatus against.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.WithdrawInfo;
import com.cytaza.server.packet.store.response.store.StoreWithdrawPageV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.StoreWithdrawPageCallback;
import com.velnetro.risense_store.presenter.StoreWithdrawPresenter;
import com.velnetro.risense_store.adapter2.WithdrawAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

public class CashOutRecordListActivity extends BaseActivity<StoreWithdrawPresenter> implements StoreWithdrawPageCallback, WithdrawAdapter.WithdrawClickListener {

    // 申请中状态
    public static String applyStatus = "CASH_OUT_APPLT_INFO";

    // 失败状态
    public static String failStatus = "CASH_OUT_FAIL";

    // 款项到账状态
    public static String successStatus = "CASH_OUT_SUCCESS";

    private SwipeRefreshLayout refreshLayout;

    private SuperRecyclerView recyclerView;

    private LinearLayout layoutEmpty;

    private WithdrawAdapter adapter;

    /**
     * Number of the most recently requested page, starting at 1. onLoadMore increments it before
     * each request, and onStoreWithdrawPage uses it to tell the first page from later ones.
     */
    private int pageIndex = 1;

    public static void openList(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CashOutRecordListActivity.class);
        context.startActivity(intent);
    }


    /**
     * Opens the detail screen, passing the tapped record's cashOutId.
     */
    @Override
    public void onWithdrawClick(WithdrawInfo withdrawInfo) {
        CashOutRecordDetailActivity.openDetail(CashOutRecordListActivity.this, withdrawInfo.getCashOutId());
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(CashOutRecordListActivity.this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(CashOutRecordListActivity.this);

        // 点击返回事件
        findViewById(R.id.iv_back).setOnClickListener((view) -> CashOutRecordListActivity.this.finish());

        refreshLayout = findViewById(R.id.swp);
        // Pull-to-refresh is disabled, but setRefreshing is still called to show and hide the
        // spinner around each load.
        refreshLayout.setEnabled(false);

        recyclerView = findViewById(R.id.cash_out_record_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only onLoadMore does any work: it shows the spinner and requests the next page of 20.
        recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean fromtop) {
                //to do nothing
            }

            @Override
            public void onLoadMore() {
                refreshLayout.setRefreshing(true);
                CashOutRecordListActivity.this.pageIndex += 1;
                executor.loadStoreWithdrawPage(CashOutRecordListActivity.this.pageIndex, 20);
            }
        });

        layoutEmpty = findViewById(R.id.layout_empty);

        adapter = new WithdrawAdapter(CashOutRecordListActivity.this,CashOutRecordListActivity.this);

        recyclerView.setAdapter(adapter);

    }

    /**
     * 获取提现信息的被触发事件
     */
    @Override
    public void onStoreWithdrawPage(boolean success, String msg, StoreWithdrawPageV3Res response) {
        // Success with a non-null list returns early after clearing the loading state. Every other
        // case falls through to the shared tail, which also marks the list as loaded to the end.
        if (success && response != null){
            if (response.getResList() != null){
                // The first page replaces the adapter contents. An empty first page also swaps the
                // list for the empty layout and marks the end.
                if (pageIndex == 1) {
                    //当前是首页
                    if (response.getResList().size() == 0){
                        //第一次就没有数据
                        recyclerView.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setLoadToEnd(true);
                    }
                    recyclerView.setLoadingState(false);
                    refreshLayout.setRefreshing(false);
                    this.adapter.setData(response.getResList());
                    return;
                } else {
                    // The check runs before addData, so getItemCount still holds the old count.
                    // Example: with a total of 45, 40 items held and a page of 5, 5 + 40 >= 45, so
                    // the end is marked.
                    if (response.getResList().size() + this.adapter.getItemCount() >= response.getTotal()) {
                        //如果本页加上原来的数据超了
                        this.recyclerView.setLoadToEnd(true);
                    }
                    this.recyclerView.setLoadingState(false);
                    this.refreshLayout.setRefreshing(false);
                    this.adapter.addData(response.getResList());
                    return;
                }
            }else {
                // A null list on the first page shows the empty layout; on later pages the items
                // already shown stay.
                if (pageIndex == 1) {
                    //列表数据为空
                    recyclerView.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A failed request shows its message. Only on the first page does the list switch to
            // the empty layout.
            showTip(msg);
            if (pageIndex == 1) {
                //列表数据为空
                recyclerView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            }
        }
        // Shared tail for the null-list and failure cases: stops loading, marks the end and hides
        // the spinner.
        recyclerView.setLoadingState(false);
        recyclerView.setLoadToEnd(true);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Requests the page at pageIndex, which starts at 1, with a page size of 20.
     */
    @Override
    protected void loadData() {
        super.loadData();
        //加载第一页的数据
        executor.loadStoreWithdrawPage(pageIndex, 20);
    }

    @Override
    public StoreWithdrawPresenter initExecutor() {
        return new StoreWithdrawPresenter(this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_cash_out_record_list;
    }
}
