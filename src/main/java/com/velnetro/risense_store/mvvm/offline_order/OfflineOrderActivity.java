/*
 * Shows the store's offline bills in a paged list for the store type passed in. load keeps the
 * requested number in page and calls getOfflineOrderList with it and storeType. The orderLiveData
 * observer clears the adapter's list on page 1, appends the new rows and redraws. Pull-to-refresh
 * loads page 1, and the list's load-next callback asks for page + 1. Rows are bound by the nested
 * OrderAdapter and OrderHolder, with amounts formatted through money.
 */
package com.velnetro.risense_store.mvvm.offline_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.offlineorder.OfflineOrderBean;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.binding.ActivityOfflineOrderBinding;
import com.velnetro.risense_store.binding.ItemOfflineOrderBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下账单: the store's offline bills (cash and balance recharges, card sales), 20 to a page.
 */
public final class OfflineOrderActivity extends BaseActivity2 {

    private static final String EXTRA_STORE_TYPE = "storeType";

    private ActivityOfflineOrderBinding binding;
    private OfflineOrderViewModel viewModel;
    /**
     * The adapter's orders list is filled by the response observer in this activity, which calls
     * notifyDataSetChanged after each change.
     */
    private final OrderAdapter adapter = new OrderAdapter();
    private int page = 1;
    private int storeType;

    /**
     * The Integer is put into the intent as-is. onCreate reads it with getIntExtra and uses 0 when
     * the extra is missing.
     */
    public static void start(Context context, Integer storeType) {
        Intent intent = new Intent(context, OfflineOrderActivity.class);
        intent.putExtra(EXTRA_STORE_TYPE, storeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOfflineOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarCompat.translucentStatusBar(this, true, binding.titleBar);
        StatusBarCompat.setDarkIconMode(this);
        storeType = getIntent().getIntExtra(EXTRA_STORE_TYPE, 0);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(() -> load(1));
        // onRefresh does nothing; refreshes go through refreshLayout's listener.
        binding.recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean isMyself) {
            }

            @Override
            public void onLoadMore() {
                load(page + 1);
            }
        });
        viewModel = new ViewModelProvider(this).get(OfflineOrderViewModel.class);
        viewModel.getOrderLiveData().observe(this, response -> {
            binding.refreshLayout.setRefreshing(false);
            binding.recyclerView.setLoadingState(false);
            // A failed page (code 1000 from the view model) keeps the rows already shown.
            if (response.getCode() == null || response.getCode() != 0) {
                // A failed later page steps page back, so the next load-more asks for it again.
                // Failing on page 4 leaves page at 3, and the next request is for page 4 again.
                if (page > 1) {
                    page--;
                }
                return;
            }
            // A null list counts as empty. On page 1 that empties the adapter and shows the empty
            // view.
            List<OfflineOrderBean> orders = response.getResList() != null ? response.getResList() : new ArrayList<>();
            if (page == 1) {
                adapter.orders.clear();
            }
            adapter.orders.addAll(orders);
            adapter.notifyDataSetChanged();
            // Any empty page marks the end, page 1 included. An empty later page keeps the
            // existing rows, so the list stays visible.
            binding.recyclerView.setLoadToEnd(orders.isEmpty());
            boolean empty = adapter.orders.isEmpty();
            binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        viewModel.getLoadState().observe(this, state -> {
            if (state instanceof LoadState.Loading) {
                showProgress(null, null);
            } else {
                hideLoading();
                if (state instanceof LoadState.Failed) {
                    showTip(state.getMsg());
                }
            }
        });
        load(1);
    }

    /**
     * The parameter shadows the field, hence this.page. The field must be set before the request
     * so the observer knows whether to replace or append.
     */
    private void load(int page) {
        this.page = page;
        viewModel.getOfflineOrderList(page, storeType);
    }

    /**
     * A null amount shows "--"; any other amount goes through Arith.getFormattedMoneyForFen with 2
     * as the second argument.
     */
    private static String money(Long fen) {
        return fen == null ? "--" : Arith.getFormattedMoneyForFen(fen, 2);
    }

    /**
     * Static, so it holds no reference to the activity. Its orders list has package access so the
     * activity can edit it directly.
     */
    private static final class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
        final List<OfflineOrderBean> orders = new ArrayList<>();

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(ItemOfflineOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * Each text view takes one field of the order at this position. Amounts pass through
         * money, so null amounts show "--".
         */
        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            OfflineOrderBean order = orders.get(position);
            ItemOfflineOrderBinding b = holder.binding;
            b.tvOrderNo.setText(order.getOrderNo());
            b.tvCreateTime.setText(order.getCreateTime());
            b.tvNickNamePhone.setText(order.getNickNamePhone());
            b.tvCashPayAmount.setText(money(order.getCashPayAmount()));
            b.tvBalanceAddAmount.setText(money(order.getBalanceAddAmount()));
            b.tvCardNo.setText(order.getCardNo());
            b.tvSaleMoney.setText(money(order.getSaleMoney()));
            b.tvRechargeMoney.setText(money(order.getRechargeMoney()));
            b.tvFreeTypeName.setText(order.getFreeTypeName());
            b.tvBelongCommunity.setText(order.getBelongCommunity());
            b.tvOperationStaffPhone.setText(order.getOperationStaffPhone());
            b.tvStoreRemarks.setText(order.getStoreRemarks());
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    /**
     * Keeps the inflated row binding so onBindViewHolder can set views without looking them up
     * again.
     */
    private static final class OrderHolder extends RecyclerView.ViewHolder {
        final ItemOfflineOrderBinding binding;

        OrderHolder(ItemOfflineOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
