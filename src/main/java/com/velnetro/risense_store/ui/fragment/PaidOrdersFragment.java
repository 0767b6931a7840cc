/*
 * Shows the paged, pull-to-refresh list of orders in the PAYED status, five rows per request. The
 * adapter is built and the fragment registered with EventBus in init. initView wires refresh and
 * load-more. loadData sends pageNo to the OrderListPresenter2 executor, and the answer comes back
 * through onOrderList, which fills the adapter and sets the empty view and footer. pageNo is the
 * shared state: refresh and SHIPPED events reset it, load-more raises it, and a failed later page
 * lowers it again.
 */
package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.dto.OrderBase;
import com.cytaza.server.packet.store.dto.OrderItem;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.contract.OrderListCallback;
import com.velnetro.risense_store.contract.OrderStatusListener;
import com.velnetro.risense_store.presenter.OrderListPresenter2;
import com.velnetro.risense_store.presenter.activity.BabyDetailsActivity;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.presenter.event.OrderEvent;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.velnetro.risense_store.adapter2.OrderListAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已支付订单
 *
 */

public class PaidOrdersFragment extends BaseFragment<OrderStatusListener> implements OrderListCallback {
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * One-based page counter shared by refresh, load-more, the event handler and onOrderList,
     * which uses it to decide whether to clear the list first.
     */
    private int pageNo = 1;
    private LinearLayout emptyView;
    /**
     * Adapter row actions: an item tap opens its product's details, cancel only shows a tip, and
     * pay opens a chat with the order's user.
     */
    private OrderListAdapter.OrderActionListener itemListener = new OrderListAdapter.OrderActionListener() {

        @Override
        public void onItemClick(OrderItem orderItem) {
            Intent intent = new Intent(mContext, BabyDetailsActivity.class);
            intent.putExtra("productId",orderItem.getProductId());
            transitionTo(intent);
        }

        @Override
        public void onCancel() {
            mContext.showTip("建设之中");
        }

        @Override
        public void onPay(String uid, Long orderId, String orderNo, String totalPrice) {
            // "app_user_7" parses to 7. A uid with any other non-digit text left after the prefix
            // is removed throws NumberFormatException, and the chat is not opened.
            long userId = Long.parseLong(uid.replace("app_user_",""));
            ChatActivity.openUserChat(mContext, userId);
        }
    };

    @Override
    public OrderStatusListener initExecutor() {
        return new OrderListPresenter2(this);
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_paid_orders;
    }

    @Override
    protected void init() {
        // Must run before initView so setAdapter has a non-null adapter. The bus registration is
        // undone in onDestroy.
        adapter = new OrderListAdapter(mContext, itemListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        emptyView = (LinearLayout) findView(R.id.emptyView);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.recycler_order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Installs the built-in load-more footer that calls onLoadMore at the end of the list.
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // position comes from the list and indexes the adapter's OrderInfo rows directly,
                // and that row's order id is sent as MARK_ORDER_ID.
                intent.putExtra("MARK_ORDER_ID", ((OrderListAdapter.OrderInfo) adapter.getItems().get(position)).getOrderId());
                transitionTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                pageNo = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before loading. onOrderList undoes this on failure, so a failed page
                // is requested again on the next scroll.
                pageNo++;
                loadData();
            }
        });
        // Opens the footer in its has-more state so the first scroll to the end can request page
        // 2.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        // Every request reopens the footer, and onOrderList closes it only when a later page comes
        // back empty.
        recyclerView.loadMoreFinish(false, true);
        // Five rows per page, restricted to the PAYED status.
        executor.onOrderStatusChanged(pageNo, 5, AppOrderStatus.PAYED);
    }

    @Override
    public void onOrderList(boolean success, String msg, List<OrderBase> orders) {
        if (success) {
            if (1 == pageNo) {
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }

            if (null == orders || 0 == orders.size()) {
                if (pageNo != 1) {
                    emptyView.setVisibility(View.GONE);
                    // Tells the footer the page was empty and no more pages exist.
                    recyclerView.loadMoreFinish(true, false);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.loadMoreFinish(false, true);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.loadMoreFinish(false, true);
            }

            // A null result adds no rows, and notifyDataSetChanged is skipped with it.
            if (null != orders) {
                for (int i = 0; i < orders.size(); i++) {
                    OrderBase order = orders.get(i);
                    OrderListAdapter.OrderInfo orderInfo = new OrderListAdapter.OrderInfo();
                    orderInfo.setOrderId(order.getId());
                    orderInfo.setOrderNo(order.getOrderShowNum());
                    orderInfo.setStatus(order.getOrderStatus());
                    orderInfo.setUserId(order.getUid());
                    orderInfo.setType(order.getOrderType());
                    orderInfo.setFreight(order.getFreight());
                    orderInfo.setTotalPrice(order.getTotalPrice());
                    orderInfo.setItems(order.getItems());
                    orderInfo.setNickName(order.getNickName());
                    orderInfo.setAddress(order.getAvatar());
                    orderInfo.setPayFlag(order.getHasFuel());
                    orderInfo.setPayAmount(order.getFuelPrice());
                    orderInfo.setCreateTime(order.getCreateTime());
                    orderInfo.setFinalPrice(order.getSpecialPrice());
                    orderInfo.setRemark(order.getSpecialText());
                    orderInfo.setDeliveryFlag(order.getHaveSpecial());
                    adapter.addItem(orderInfo);
                }
                // Redraws once after the whole page is appended.
                adapter.notifyDataSetChanged();
            }
        } else {
            // Stopping the spinner before the page check clears it on any failed request.
            refreshLayout.setRefreshing(false);
            if (1 == pageNo) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Failed page 4 sets pageNo back to 3, so the next load-more asks for 4 again.
                pageNo--;
            }

            mContext.showTip(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus holding and calling this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent event) {

        // Only a SHIPPED event reloads this list from page 1, and events for every other state are
        // ignored here.
        if (event.getState() == AppOrderStatus.SHIPPED) {
            pageNo = 1;
            loadData();
        }
    }
}
