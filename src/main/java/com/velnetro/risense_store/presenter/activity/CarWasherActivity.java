/*
 * Lists car washers with their address and online status, 10 per page, using WasherListPresenter
 * and an IotStatusAdapter. Swipe refresh sets pageIndex to 1 and load-more raises it, and both
 * request through loadData. onWasherList clears the rows for page 1, appends each page's washers
 * and ends loading when a page comes back empty. On failure it steps pageIndex back, so the same
 * page can be requested again.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.CarWasherListDto;
import com.cytaza.server.packet.store.response.washer.GetWasherListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.IntPairListener;
import com.velnetro.risense_store.contract.WasherListCallback;
import com.velnetro.risense_store.presenter.WasherListPresenter;
import com.velnetro.risense_store.adapter2.IotStatusAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CarWasherActivity extends BaseActivity<IntPairListener> implements WasherListCallback {
    private SwipeMenuRecyclerView recyclerView;
    private IotStatusAdapter washerAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1; the callback uses it to decide whether to clear rows and
     * whether to stop the refresh spinner.
     */
    private int pageIndex = 1;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_car_washer_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.car_washer_refresh_layout);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        // 添加自己的分割线
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.division4));
        recyclerView.addItemDecoration(divider);
        // Row swiping is off and item clicks do nothing, so the rows are display only.
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        washerAdapter = new IotStatusAdapter(mContext);
        recyclerView.setAdapter(washerAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData();
            }
        });
        // Before any data arrives, the list is marked as not empty with more to load, so the
        // load-more trigger is active.
        recyclerView.loadMoreFinish(false,true);
    }

    @Override
    protected void loadData() {
        // Sends the current pageIndex with a page size of 10; callers set pageIndex first.
        executor.loadWashers(pageIndex, 10);
    }

    @Override
    public IntPairListener initExecutor() {
        return new WasherListPresenter(this);
    }

    @Override
    public void onWasherList(boolean success, String message, GetWasherListResponse response) {
        if (success) {
            if (pageIndex==1) {
                // Page 1 starts from an empty adapter, so a refresh replaces the old rows instead
                // of adding to them.
                washerAdapter.clear();
            }
            // Only a null or empty page ends loading. A short page, for example 4 of 10, still
            // reports more, and the next request, which returns nothing, ends it.
            if (response.getResList() == null ||response.getResList().size() == 0) {
                recyclerView.loadMoreFinish(true,false);
            }else{
                recyclerView.loadMoreFinish(false,true);
            }

            if (response.getResList() != null) {
                for (int i = 0; i < response.getResList().size(); i++) {
                    CarWasherListDto bean = response.getResList().get(i);
                    // The adapter keeps only each washer's id, address and online status.
                    IotStatusAdapter.IotStatusItem item = new IotStatusAdapter.IotStatusItem(bean.getCarWasherId(), bean.getAddress(), bean.getOnlineStatus());
                    washerAdapter.addItem(item);

                }
            }
            washerAdapter.notifyDataSetChanged();
        } else {
            // On failure the message is shown and the listed items stay; a failed load-more
            // steps back so the same page is requested again.
            mContext.showTip(message);
            if (pageIndex > 1) {
                pageIndex--;
                // Re-enables load-more after the step back: for example, page 3 fails, pageIndex
                // becomes 2, and the next scroll asks for page 3 again.
                recyclerView.loadMoreFinish(false, true);
            }
        }
        // The refresh spinner is stopped only when page 1 is current; other load-more replies
        // leave it alone.
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
        }
    }
}
