package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.washer.WashOrderPageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.CarWashOrderAdapter;
import com.velnetro.risense_store.contract.IntPairReporter;
import com.velnetro.risense_store.contract.WashOrderCallback;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.WashOrderPresenter;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Paged list of car wash orders. Page 1 replaces the list and later pages append to it.
 */
public class CarWashOrderFragment extends BaseFragment<IntPairReporter> implements WashOrderCallback {

    private static final String TAG = CarWashOrderFragment.class.getSimpleName();


    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CarWashOrderAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Next page to request. Pull-to-refresh resets it to 1 and load-more increments it before each
     * request.
     */
    private int page = 1;

    @Override
    public IntPairReporter initExecutor() {
        return new WashOrderPresenter(this);
    }

    @Override
    protected int getContentRes() {
        return R.layout.common_recycler_view_content;
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.common_swipe_refresh_view);
        emptyView = (LinearLayout) findView(R.id.common_empty_content_view);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, 20,
                getResources().getColor(R.color.color_F4F5F6)));
        recyclerView.setItemViewSwipeEnabled(false);
        adapter = new CarWashOrderAdapter(mContext);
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
                // Restarting at page 1 makes onWashOrderPage clear the adapter before it adds the
                // new response.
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
    public void onWashOrderPage(boolean success, String errMsg, WashOrderPageResponse washOrderPageResponse) {
        if (success) {
            // Only the first page clears old rows and stops the refresh spinner. Later pages keep
            // what is already shown.
            if (page == 1) {
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }
            if (washOrderPageResponse.getResList() == null || washOrderPageResponse.getResList().size() == 0) {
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

            adapter.addItems(washOrderPageResponse.getResList());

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

    @Override
    protected void loadData() {
        recyclerView.loadMoreFinish(false, true);
        // Requests five orders per page.
        executor.onIntPairUpdated(page, 5);
    }
}
