package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.fuel.FuelOrderPageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.FuelOrderAdapter;
import com.velnetro.risense_store.contract.FuelOrderPageCallback;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.FuelOrderPresenter;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Paged list of fuel orders. Page 1 replaces the list, later pages append to it, and an empty
 * first page shows the empty view.
 */
public class FuelOrderFragment extends BaseFragment<FuelOrderPresenter> implements FuelOrderPageCallback {


    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FuelOrderAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Next page to request. Pull-to-refresh resets it to 1 and load-more increments it before each
     * request.
     */
    private int page = 1;

    @Override
    public FuelOrderPresenter initExecutor() {
        return new FuelOrderPresenter(this);
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_fuel_order;
    }

    @Override
    protected void init() {
        // The adapter is built here rather than in initView, so the click listener and setAdapter
        // there can use it.
        adapter = new FuelOrderAdapter(mContext);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.common_swipe_refresh_view);
        emptyView = (LinearLayout) findView(R.id.common_empty_content_view);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 40,
                getResources().getColor(R.color.color_F4F5F6)));
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // The clicked position indexes the adapter's item list, so the details screen
                // receives that row's order id.
                intent.putExtra("MARK_ORDER_ID", adapter.getItems().get(position).getOrderId());
                transitionTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        recyclerView.loadMoreFinish(false, true);
        // Requests five orders per page.
        executor.loadFuelOrders(page, 5);
    }


    @Override
    public void onFuelOrderPage(boolean success, String errMsg, FuelOrderPageResponse fuelOrderPageResponse) {
        if (success) {
            // Only the first page clears old rows and stops the refresh spinner. Later pages keep
            // what is already shown.
            if (page == 1) {
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }
            if (fuelOrderPageResponse.getResList() == null || fuelOrderPageResponse.getResList().size() == 0) {
                // An empty later page keeps the empty view hidden because earlier rows are still
                // listed. An empty first page shows it.
                if (!(page == 1)) {
                    recyclerView.loadMoreFinish(true, false);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.loadMoreFinish(false, true);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.loadMoreFinish(false, true);
            }
            // This check stops addItems from receiving null when the response carries no list.
            if (fuelOrderPageResponse.getResList() != null)
                adapter.addItems(fuelOrderPageResponse.getResList());

        } else {
            // After a failure the empty view appears only on the first page. The error text is
            // shown either way.
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                page--;
            }
            refreshLayout.setRefreshing(false);
            mContext.showTip(errMsg);

        }

    }

}
