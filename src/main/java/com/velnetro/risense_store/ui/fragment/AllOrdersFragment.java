/*
 * Shows a paged, pull-to-refresh list of orders, ten rows per request, with no status passed to
 * the presenter. init builds the adapter and registers with EventBus. initView wires the list, the
 * refresh gesture and the load-more footer. loadData asks the OrderListPresenter2 executor, which
 * is given this fragment as its callback, for page pageNo, and onOrderList then clears or appends
 * rows and sets the empty view and footer. The pageNo field is shared by every path: refresh and
 * any OrderEvent reset it to 1, load-more increments it, and a failed later page steps it back.
 */
package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
 * 所有订单
 *
 */

public class AllOrdersFragment extends BaseFragment<OrderStatusListener> implements OrderListCallback {
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * One-based index of the last page requested. onOrderList reads it to choose between replacing
     * and appending rows, so it must still hold the requested page when the answer arrives.
     */
    private int pageNo = 1;
    private LinearLayout emptyView;
    /**
     * Row actions raised by the adapter. Tapping an item opens product details for that item's
     * product id, and the pay action opens a chat with the order's user.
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
            // The cancel action only shows a fixed tip and changes no order.
            mContext.showTip("建设之中");
        }

        @Override
        public void onPay(String uid, Long orderId, String orderNo, String totalPrice) {
            // Strips every "app_user_" occurrence and parses the rest, so "app_user_42" becomes
            // 42. A null uid, or a remainder that is not a decimal long, throws here before the
            // chat opens.
            long userId = Long.parseLong(uid.replace("app_user_", ""));
            ChatActivity.openUserChat(mContext, userId);
        }
    };

    @Override
    public OrderStatusListener initExecutor() {
        return new OrderListPresenter2(this);
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_all_orders;
    }

    @Override
    protected void init() {
        // The adapter must exist before initView attaches it. Registering here lets onMessageEvent
        // receive OrderEvent posts until onDestroy.
        adapter = new OrderListAdapter(mContext, itemListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        emptyView = (LinearLayout) findView(R.id.emptyView);
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.recycler_order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns on the library's built-in footer, which calls the LoadMoreListener set below when
        // the list is scrolled to its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // The tapped position indexes the adapter's items, which are the OrderInfo rows
                // built in onOrderList. The order id is passed under the MARK_ORDER_ID extra.
                intent.putExtra("MARK_ORDER_ID", ((OrderListAdapter.OrderInfo) adapter.getItems().get(position)).getOrderId());
                transitionTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onOrderList replace the list instead of appending to
                // it.
                pageNo = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request. If that page fails, onOrderList steps it
                // back so the next scroll asks for the same page again.
                pageNo++;
                loadData();
            }
        });
        // Puts the footer in its has-more state before any page arrives, so the first scroll to
        // the end can trigger load-more.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        // The footer goes back to has-more at the start of every request, and onOrderList then
        // sets its final state for this page.
        recyclerView.loadMoreFinish(false, true);
        executor.onOrderStatusChanged(pageNo, 10, null);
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
                    // dataEmpty true and hasMore false end load-more for this list until a refresh
                    // or event resets pageNo.
                    recyclerView.loadMoreFinish(true, false);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.loadMoreFinish(false, true);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.loadMoreFinish(false, true);
            }

            // A null list skips the copy, so its only effect is the empty-view and footer handling
            // above.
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
                // One full notify after the whole batch instead of one per row.
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed first page keeps any old rows, shows the empty view and stops the spinner.
            // A failed later page is rolled back, so page 3 failing sets pageNo to 2 and the next
            // load-more requests 3 again.
            if (1 == pageNo) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            } else {
                pageNo--;
            }

            mContext.showTip(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent event) {
        pageNo = 1;
        loadData();
    }
}
