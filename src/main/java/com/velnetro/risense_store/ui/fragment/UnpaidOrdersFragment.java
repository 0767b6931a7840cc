/*
 * Shows the paged, pull-to-refresh list of orders in the NO_PAY status, five rows per request.
 * init creates the adapter and registers with EventBus, and initView connects the list, the
 * refresh gesture and the load-more footer. loadData sends pageNo to the OrderListPresenter2
 * executor, and onOrderList turns each returned OrderBase into an adapter row. pageNo is shared:
 * refresh and cancel events reset it to 1, load-more raises it, and a failed later page lowers it
 * again.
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
 * 未支付订单
 *
 */

public class UnpaidOrdersFragment extends BaseFragment<OrderStatusListener> implements OrderListCallback {
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * Page counter starting at 1. Its value when a result arrives decides whether onOrderList
     * clears the list first.
     */
    private int pageNo = 1;
    private LinearLayout emptyView;
    /**
     * Adapter row actions: an item tap shows its product's details, cancel only shows a tip, and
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
            // "app_user_3" parses to 3. A null uid or a non-numeric remainder throws before the
            // chat opens.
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
        return R.layout.fragment_unpaid_orders;
    }

    @Override
    protected void init() {
        // The adapter must exist before initView sets it on the list. Registration lets
        // onMessageEvent receive events until onDestroy.
        adapter = new OrderListAdapter(mContext, itemListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        emptyView = (LinearLayout) findView(R.id.emptyView);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.recycler_order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds the footer that calls onLoadMore once the list end is reached.
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // The position indexes the adapter's OrderInfo rows, and the row's order id is
                // sent under MARK_ORDER_ID.
                intent.putExtra("MARK_ORDER_ID", ((OrderListAdapter.OrderInfo) adapter.getItems().get(position)).getOrderId());
                transitionTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the next result replaces the rows.
                pageNo = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before loading. A failure answer lowers it again so the same page is
                // retried.
                pageNo++;
                loadData();
            }
        });
        // Starts the footer in its has-more state so the first scroll can load page 2.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        // Each request reopens load-more, and onOrderList closes it only on an empty later page.
        recyclerView.loadMoreFinish(false, true);
        // Five rows per page, limited to the NO_PAY status.
        executor.onOrderStatusChanged(pageNo, 5, AppOrderStatus.NO_PAY);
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
                    // Tells the footer this page was empty and there is nothing more to load.
                    recyclerView.loadMoreFinish(true, false);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.loadMoreFinish(false, true);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.loadMoreFinish(false, true);
            }

            // Null orders add nothing and skip the notify.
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
                // Redraws once after all rows are added.
                adapter.notifyDataSetChanged();
            }
        } else {
            if (1 == pageNo) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            } else {
                // Failed page 2 sets pageNo back to 1, so the next scroll requests 2 again.
                pageNo--;
            }

            mContext.showTip(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent event) {

        // Only store-side or user-side cancellations reload this list from page 1, and other
        // events are ignored.
        if ((event.getState() == AppOrderStatus.CANCEL_STORE || event.getState() == AppOrderStatus.CANCEL_USER)) {
            pageNo = 1;
            loadData();
        }
    }
}
