/*
 * Searches the shop's orders by one field at a time: order number, product name or buyer nickname,
 * picked from a popup menu. Each edit of the search box stores the text in the keyword that the
 * filter label names, resets to page 1 and asks OrderListPresenter for ten orders through
 * onFieldsChanged. Pull-to-refresh and load-more make the same call after changing pageNumber.
 * Results come back through onOrderPage, which turns each OrderBase into an
 * OrderListAdapter.OrderInfo row. The label text, the three keywords and pageNumber are the state
 * that all these paths share.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.OrderBase;
import com.cytaza.server.packet.store.dto.OrderItem;
import com.cytaza.server.packet.store.response.order.OrderPageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.OrderListAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.FieldsChangeListener;
import com.velnetro.risense_store.contract.OrderPageCallback;
import com.velnetro.risense_store.presenter.OrderListPresenter;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/***
 * 搜索订单
 */
public class SearchOrderActivity extends BaseActivity<FieldsChangeListener> implements OrderPageCallback {

    //列表控件
    private SwipeMenuRecyclerView orderRecyclerView;
    //刷新组件
    private SwipeRefreshLayout refreshLayout;
    //适配器
    private OrderListAdapter orderAdapter;
    //搜索输入框
    private EditText searchInput;
    //过滤布局
    private LinearLayout filterLayout;
    //过滤类型
    private TextView filterTypeText;
    //订单号
    private String orderNumberKeyword;
    //宝贝名称
    private String productNameKeyword;
    //买家昵称
    private String buyerNicknameKeyword;
    //当前页码
    private int pageNumber = 1;

    /**
     * 显示过滤菜单
     */
    private void showFilterMenu(View anchor) {
        // The layout is inflated without a parent, so the popup sizes itself to its own content
        // through WRAP_CONTENT.
        View viewContent = LayoutInflater.from(mContext).inflate(R.layout.layout_search_order_pop, null, false);
        PopupWindow filterPopupWindow = new PopupWindow(viewContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a background drawable lets a tap outside
        // the popup close the menu.
        filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        filterPopupWindow.showAsDropDown(anchor, 0, 0);
        //按订单号
        viewContent.findViewById(R.id.search_order_number).setOnClickListener(view -> {
            // Choosing a filter clears the other two keywords, so only one field is searched.
            // Emptying the input then fires afterTextChanged with empty text, which clears the
            // list and sends no request.
            productNameKeyword = null;
            buyerNicknameKeyword = null;
            searchInput.setText("");
            // afterTextChanged switches on this label text, so each string here must match one of
            // its case labels exactly.
            filterTypeText.setText("订单号");
            filterPopupWindow.dismiss();
        });
        //按宝贝名称
        viewContent.findViewById(R.id.search_order_product).setOnClickListener(view -> {
            orderNumberKeyword = null;
            buyerNicknameKeyword = null;
            searchInput.setText("");
            filterTypeText.setText("宝贝名称");
            filterPopupWindow.dismiss();
        });
        //按买家昵称
        viewContent.findViewById(R.id.search_order_buyer).setOnClickListener(view -> {
            orderNumberKeyword = null;
            productNameKeyword = null;
            searchInput.setText("");
            filterTypeText.setText("买家昵称");
            filterPopupWindow.dismiss();
        });
    }


    /**
     * 加载订单列表
     */
    protected void loadOrders() {
        // The page size is fixed at 10, and keywords that are not in use are sent as null.
        executor.onFieldsChanged(pageNumber, 10, orderNumberKeyword, productNameKeyword, buyerNicknameKeyword);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_order;
    }

    @Override
    public FieldsChangeListener initExecutor() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        // orderItemListener is a field initializer, so it is already set when initView runs.
        orderAdapter = new OrderListAdapter(mContext, orderItemListener);
        refreshLayout = findViewById(R.id.searchOrderRefreshLayout);
        orderRecyclerView = findViewById(R.id.recyclerView);
        searchInput = findViewById(R.id.search_input);
        filterLayout = findViewById(R.id.search_filter);
        filterTypeText = findViewById(R.id.search_filter_type);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderRecyclerView.useDefaultLoadMore();
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.line));
        orderRecyclerView.addItemDecoration(divider);
        orderRecyclerView.setItemViewSwipeEnabled(false);
        orderRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                Intent orderIntent = new Intent(mContext, OrderDetailsActivity.class);
                // The tapped row is cast to OrderInfo, and its id goes to the details screen as
                // MARK_ORDER_ID.
                orderIntent.putExtra("MARK_ORDER_ID", ((OrderListAdapter.OrderInfo) orderAdapter.getItems().get(adapterPosition)).getOrderId());
                transitionTo(orderIntent);
            }
        });
        orderRecyclerView.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh goes back to page 1, so onOrderPage clears the old rows before it adds the
            // new ones.
            pageNumber = 1;
            loadOrders();
        });
        orderRecyclerView.setLoadMoreListener(() -> {
            // The page number goes up before the request is sent. onOrderPage steps it back if the
            // request fails.
            pageNumber += 1;
            loadOrders();
        });
        // In the swipe recycler library this means the data is not empty and more pages exist, so
        // the load-more footer can fire.
        orderRecyclerView.loadMoreFinish(false, true);
        filterLayout.setOnClickListener(view -> showFilterMenu(view));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears the list locally and sends no request, and the keyword fields
                // keep their last values.
                if (TextUtils.isEmpty(editable.toString())) {
                    orderAdapter.clear();
                    orderAdapter.notifyDataSetChanged();
                } else {
                    String type = filterTypeText.getText().toString();
                    // An unmatched label changes no keyword but still requests page 1 with the
                    // current keywords.
                    switch (type) {
                        //订单号
                        case "订单号":
                            orderNumberKeyword = editable.toString();
                            break;
                        //宝贝名称
                        case "宝贝名称":
                            productNameKeyword = editable.toString();
                            break;
                        //买家昵称
                        case "买家昵称":
                            buyerNicknameKeyword = editable.toString();
                            break;
                        default:
                            break;
                    }
                    pageNumber = 1;
                    loadOrders();
                }
            }
        });
    }

    /**
     * 订单列表
     */
    @Override
    public void onOrderPage(boolean success, String message, OrderPageResponse response) {
        if (success) {
            List<OrderBase> items = response.getList();
            // On page 1 the old rows are removed and the refresh spinner stops. On later pages a
            // null or empty list ends load-more, and any other list keeps it open.
            if (pageNumber == 1) {
                orderAdapter.clear();
                refreshLayout.setRefreshing(false);
            } else {
                if (items == null || items.size() == 0) {
                    orderRecyclerView.loadMoreFinish(true, false);
                } else {
                    orderRecyclerView.loadMoreFinish(false, true);
                }
            }
            // The null check in the loop condition means a null list adds no rows instead of
            // throwing.
            for (int i = 0; items != null && i < items.size(); i++) {
                OrderBase orderBase = items.get(i);
                OrderListAdapter.OrderInfo orderInfo = new OrderListAdapter.OrderInfo();
                orderInfo.setOrderId(orderBase.getId());
                orderInfo.setOrderNo(orderBase.getOrderShowNum());
                orderInfo.setStatus(orderBase.getOrderStatus());
                orderInfo.setUserId(orderBase.getUid());
                orderInfo.setType(orderBase.getOrderType());
                orderInfo.setFreight(orderBase.getFreight());
                orderInfo.setTotalPrice(orderBase.getTotalPrice());
                orderInfo.setItems(orderBase.getItems());
                orderInfo.setAddress(orderBase.getAvatar());
                orderInfo.setNickName(orderBase.getNickName());
                orderInfo.setPayFlag(orderBase.getHasFuel());
                orderInfo.setPayAmount(orderBase.getFuelPrice());
                orderAdapter.addItem(orderInfo);
            }
            // The adapter is notified once, after every row has been added.
            orderAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setRefreshing(false);
            orderRecyclerView.loadMoreFinish(false, true);
            // For example, a failed load of page 3 sets pageNumber back to 2, so the next
            // load-more asks for page 3 again. A failed page 1 stays at 1.
            if (pageNumber > 1) {
                pageNumber -= 1;
            }
            mContext.showTip(message);
        }
    }

    //订单操作
    private OrderListAdapter.OrderActionListener orderItemListener = new OrderListAdapter.OrderActionListener() {
        @Override
        public void onItemClick(OrderItem orderItem) {
            mContext.showTip("暂无信息");
        }

        @Override
        public void onCancel() {
            mContext.showTip("建设之中");
        }

        @Override
        public void onPay(String orderId, Long appUserId, String nickName, String avatarUrl) {
            // Strips the "app_user_" prefix from orderId and parses what remains as a long user id
            // for the chat screen. Text that is not numeric after stripping throws
            // NumberFormatException.
            long userId = Long.parseLong(orderId.replace("app_user_", ""));
            ChatActivity.openUserChat(mContext, userId);
        }
    };
}
