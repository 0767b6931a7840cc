/*
 * Lists the current user's return orders in pages of five, fetched through BackOrderListPresenter
 * and shown in a swipe-menu recycler view. The shared pageNum drives every request:
 * pull-to-refresh and a BackOrderEvent set it to 1, load-more increments it, and onBackOrderList
 * uses it to decide whether to clear the list and whether to roll a failed page back. Clicking a
 * row opens BackOrderDetailsActivity with the order's id. The contact action opens a chat with the
 * user id taken from the logo string.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.v2.ProductBackListV2DTO;
import com.cytaza.server.packet.store.response.v2.back.GetBackOrderListV2Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.BackOrderListCallback;
import com.velnetro.risense_store.contract.RangeCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.BackOrderListPresenter;
import com.velnetro.risense_store.adapter2.ProductBackAdapter;
import com.velnetro.risense_store.presenter.event.BackOrderEvent;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackOrderActivity extends BaseActivity<RangeCallback> implements BackOrderListCallback {
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * One-based page index for the next request. Only refresh and the event handler set it back to
     * 1, which is how the response handler tells a reload from a load-more.
     */
    private int pageNum = 1;
    private ProductBackAdapter adapter;

    @Override
    protected void initView() {
        //沉图模式
        StatusBarCompat.translucentStatusBar(this,true, findViewById(R.id.statusBarView));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The adapter's listener handles clicks inside item views; the swipe item click listener
        // below opens the same details screen for a whole-row click.
        adapter = new ProductBackAdapter(mContext,itemListener);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
        recyclerView = this.findViewById(R.id.swipe_menu_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        SwipeItemClickListener swipeItemClickListener = new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes straight into the adapter's item list, so it relies on the
                // recycler view adding no header rows before the items.
                ProductBackListV2DTO item = adapter.getItems().get(position);
                Intent intent = new Intent(mContext, BackOrderDetailsActivity.class);
                intent.putExtra("productBackOrderId",item.getProductBackOrderId());
                transitionTo(intent);
            }
        };
        // 添加点击监听。
        recyclerView.setSwipeItemClickListener(swipeItemClickListener);
        recyclerView.setAdapter(adapter);
        //刷新事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        //加载更多
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener(){

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back in onBackOrderList if
                // the request fails. Refresh is disabled until the response arrives.
                pageNum = pageNum + 1;
                refreshLayout.setEnabled(false);
                loadData();
            }
        });
        // Starts in the "not empty, more to load" state so the first scroll to the bottom can
        // trigger a load-more.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        // Reset before a page 1 request so a previous "no more" state does not block paging after a
        // refresh. A load more keeps its loading state until the response arrives.
        if (pageNum == 1){
            recyclerView.loadMoreFinish(false, true);
        }
        // 5 is the page size. For example, page 3 asks for items 11 to 15 if the presenter pages
        // this way.
        executor.loadBackOrders(pageNum,5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackOrderEvent event) {
        // Reloads from page 1, so the list is cleared first.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onBackOrderList(boolean success, String msg, GetBackOrderListV2Response response) {
        // Re-enables refresh that onLoadMore disabled, whether the request succeeded or failed.
        refreshLayout.setEnabled(true);
        if (success){
            // On success the refresh spinner is stopped only for page 1, since only a refresh or
            // reload sets pageNum to 1.
            if (pageNum == 1){
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }
            // An empty or null page marks the end of the list. A non-empty page leaves load-more
            // enabled, even if it held fewer than five items.
            if (response.getResList() == null || response.getResList().size() == 0){
                recyclerView.loadMoreFinish(true, false);//noMore
            }else {
                recyclerView.loadMoreFinish(false, true);
            }
            // Items from each page are added after the existing ones. On page 1 the list was
            // cleared just above, so a reload replaces it.
            adapter.addItems(response.getResList());
        }else {
            // Rolls back the increment made in onLoadMore, so the next load-more asks for the same
            // page again. Page 1 stays at 1.
            if (pageNum > 1){
                pageNum = pageNum - 1;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadMoreFinish(false, true);
            showTip(msg);
        }
    }

    @Override
    public RangeCallback initExecutor() {
        // The presenter is built with this activity as the BackOrderListCallback, so its results
        // come back through onBackOrderList.
        return new BackOrderListPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_back_order;
    }

    private ProductBackAdapter.ProductBackListener itemListener = new ProductBackAdapter.ProductBackListener() {
        @Override
        public void onItemClick(ProductBackListV2DTO item) {
            Intent intent = new Intent(mContext, BackOrderDetailsActivity.class);
            intent.putExtra("productBackOrderId",item.getProductBackOrderId());
            transitionTo(intent);
        }

        @Override
        public void onContactClick(String logo, Long id, String orderId, String orderNumber) {
            // The user id is the text after the "app_user_" prefix, for example "app_user_42"
            // gives 42. Text that is not a number makes parseLong throw NumberFormatException.
            String businessId = logo.replace("app_user_", "");
            long userId = Long.parseLong(businessId);
            ChatActivity.openUserChat(mContext, userId);
        }
    };
}
