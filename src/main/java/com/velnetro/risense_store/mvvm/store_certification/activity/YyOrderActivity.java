/*
 * Shows the store's orders as a paged list with swipe-to-refresh and load-more, fed by
 * YyOrderViewModel. onCreate wires the views and observers, then requests page 1 in pages of 20.
 * The page field is shared by the refresh listener, the load-more listener and the list observer.
 * Listeners set it before each request, and the observer reads it to choose the mode: page 1
 * replaces the adapter data and switches between the list and the empty view, while later pages
 * append. Every response clears both the refresh and load-more indicators, and the load-state
 * observer shows progress and message tips.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.YyOrderDto;
import com.cytaza.server.packet.store.response.yyunion.YyGetOrderListV3Res;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.OrderAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyOrderViewModel;
import com.velnetro.risense_store.binding.SingleIconRefreshListBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class YyOrderActivity extends BaseActivity2 {

    /**
     * Singleton holder so callers can open this screen through YyOrderActivity.start or
     * Companion.start alike.
     */
    public static final Companion Companion = new Companion();
    /**
     * Last page requested, 1-based; the list observer reads it to decide between replacing and
     * appending rows.
     */
    private int page;
    /**
     * Response the view model still held when this activity was created, which the list observer
     * skips because it belongs to a page requested by an earlier instance.
     */
    private Object staleOrderList;
    
    /**
     * Each delegate builds its value on first access. The binding is first used by setContentView
     * in onCreate, and the view model is first used once the activity is created.
     */
    private final Lazy binding$delegate;
    private final Lazy adapter$delegate;
    private final Lazy viewModel$delegate;
    
    public YyOrderActivity() {
        super();
        this.binding$delegate = LazyKt.lazy(new Function0<SingleIconRefreshListBinding>() {
            @Override
            public final SingleIconRefreshListBinding invoke() {
                SingleIconRefreshListBinding binding = SingleIconRefreshListBinding.inflate(YyOrderActivity.this.getLayoutInflater());
                Intrinsics.checkNotNullExpressionValue(binding, "AcYyOrderBinding.inflate(layoutInflater)");
                return binding;
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<OrderAdapter>() {
            @Override
            public final OrderAdapter invoke() {
                return new OrderAdapter(YyOrderActivity.this);
            }
        });
        this.viewModel$delegate = LazyKt.lazy(new Function0<YyOrderViewModel>() {
            @Override
            public final YyOrderViewModel invoke() {
                ViewModel viewModel = (new ViewModelProvider(YyOrderActivity.this)).get(YyOrderViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026derViewModel::class.java)");
                return (YyOrderViewModel)viewModel;
            }
        });
        this.page = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
        
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);

        this.getBinding().icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                YyOrderActivity.this.finish();
            }
        });

        this.getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                YyOrderActivity.this.page = 1;
                // Re-enables load-more in case an earlier response marked the list as fully
                // loaded.
                YyOrderActivity.this.getBinding().list.setLoadToEnd(false);
                YyOrderActivity.this.getViewModel().getYyOrderList(YyOrderActivity.this.page, 20, false);
            }
        });


        RecyclerView recycler = this.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
        recycler.setLayoutManager(new LinearLayoutManager(this));

        this.getBinding().list.setLoadNextListener(new RefreshLoadListener() {

            @Override
            public void onRefresh(boolean isRefresh) {
            }

            @Override
            public void onLoadMore() {
                YyOrderActivity activity = YyOrderActivity.this;
                // Advanced before the request so the response is treated as an appended page.
                activity.page = activity.page + 1;
                SwipeRefreshLayout refreshLayout = YyOrderActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.swp");
                // Reuses the swipe indicator as the load-more spinner; the list observer turns it
                // off when any response arrives.
                refreshLayout.setRefreshing(true);
                activity.getViewModel().getYyOrderList(activity.page, 20, false);
            }
        });
        RecyclerView recyclerView = this.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setAdapter(this.getAdapter());

        // Captured before observe because observing replays the view model's current value at
        // once. The observer skips that replay so an earlier instance's page isn't applied with
        // this instance's page counter.
        this.staleOrderList = this.getViewModel().getOrderList().getValue();
        this.getViewModel().getOrderList().observe(this, new Observer<YyGetOrderListV3Res>() {
            @Override
            public final void onChanged(YyGetOrderListV3Res yyGetOrderListV3Res) {
                // Reference comparison, so only the exact replayed object is skipped, and only
                // once. Clearing the field lets a later response that is the same object still be
                // shown.
                if (yyGetOrderListV3Res != null && yyGetOrderListV3Res == YyOrderActivity.this.staleOrderList) {
                    YyOrderActivity.this.staleOrderList = null;
                    return;
                }
                // A non-null order list means a page arrived. A null response or null list falls
                // to the final branch, which ends paging.
                if ((yyGetOrderListV3Res != null ? yyGetOrderListV3Res.getResList() : null) != null) {
                    SuperRecyclerView recycler;
                    if (YyOrderActivity.this.page == 1) {
                        YyOrderActivity.this.getBinding().list.setLoadToEnd(false);
                        List<YyOrderDto> resList = yyGetOrderListV3Res.getResList();
                        LinearLayout emptyView;
                        
                        // An empty first page shows the empty container and hides the list.
                        // setData is still called, so any old rows are replaced by nothing.
                        if (resList != null && resList.size() == 0) {
                            emptyView = YyOrderActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(emptyView, "binding.managementListEmpty");
                            emptyView.setVisibility(View.VISIBLE);
                            recycler = YyOrderActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
                            recycler.setVisibility(View.GONE);
                        } else {
                            emptyView = YyOrderActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(emptyView, "binding.managementListEmpty");
                            emptyView.setVisibility(View.GONE);
                            recycler = YyOrderActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
                            recycler.setVisibility(View.VISIBLE);
                        }

                        YyOrderActivity.this.getAdapter().setData(yyGetOrderListV3Res.getResList());
                    } else {
                        // Appended pages never touch the empty view, so it keeps whatever page 1
                        // set.
                        YyOrderActivity.this.getAdapter().addData(yyGetOrderListV3Res.getResList());
                    }

                    // Stop paging once every order reported by the server is shown
                    if (yyGetOrderListV3Res.getTotal() != null) {
                        Number total = yyGetOrderListV3Res.getTotal();
                        if (total != null) {
                            long totalCount = total.longValue();
                            // Compares rows held against the server total. For example, with total
                            // 45, pages of 20, 20 and 5 give 45 rows, so load-more is switched off
                            // after page 3.
                            if (YyOrderActivity.this.getAdapter().getItemCount() >= totalCount) {
                                YyOrderActivity.this.getBinding().list.setLoadToEnd(true);
                            }
                        }
                    } else { 
                        // Without a total, only an empty page stops paging. A short but non-empty
                        // page keeps load-more enabled.
                        List<YyOrderDto> resList = yyGetOrderListV3Res.getResList();
                        if (resList != null && resList.size() == 0) {
                            YyOrderActivity.this.getBinding().list.setLoadToEnd(true);
                        }
                    }
                } else {
                    // On the first page, a missing list is treated like an empty result.
                    if (YyOrderActivity.this.page == 1) {
                        LinearLayout emptyView = YyOrderActivity.this.getBinding().container;
                        Intrinsics.checkNotNullExpressionValue(emptyView, "binding.managementListEmpty");
                        emptyView.setVisibility(View.VISIBLE);
                        SuperRecyclerView recycler = YyOrderActivity.this.getBinding().list;
                        Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
                        recycler.setVisibility(View.GONE);
                    }

                    YyOrderActivity.this.getBinding().list.setLoadToEnd(true);
                }

                // Runs for every response, so both the swipe spinner and the load-more state are
                // reset whether or not the data was used.
                SwipeRefreshLayout refreshLayout = YyOrderActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.swp");
                refreshLayout.setRefreshing(false);
                SuperRecyclerView recycler = YyOrderActivity.this.getBinding().list;
                Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
                recycler.setLoadingState(false);
            }
        });

        this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState state) {
                // Success hides the progress dialog and shows a tip only when its message is
                // non-empty. Failed always shows its message.
                if (state instanceof LoadState.Loading) {
                    YyOrderActivity.this.showProgress(null, null);
                } else if (state instanceof LoadState.Success) {
                    YyOrderActivity.this.hideLoading();
                    boolean hasMessage = state.getMsg().length() > 0;
                    if (!hasMessage) {
                        return;
                    }
                    YyOrderActivity.this.showTip(state.getMsg());
                } else if (state instanceof LoadState.Failed) {
                    YyOrderActivity.this.hideLoading();
                    YyOrderActivity.this.showTip(state.getMsg());
                }
            }
        });
        // The only request passing true as the third argument; refresh and load-more pass false.
        this.getViewModel().getYyOrderList(this.page, 20, true);
    }

    private final OrderAdapter getAdapter() {
        return (OrderAdapter)this.adapter$delegate.getValue();
    }

    private final SingleIconRefreshListBinding getBinding() {
        return (SingleIconRefreshListBinding)this.binding$delegate.getValue();
    }

    private final YyOrderViewModel getViewModel() {
        return (YyOrderViewModel)this.viewModel$delegate.getValue();
    }

    public static final void start(Context context) {
        Companion.start(context);
    }
    
    public static final class Companion {
        private Companion() {
        }
        
        /**
         * Starts the screen with no extras; it always begins at page 1.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyOrderActivity.class);
            context.startActivity(intent);
        }
    }
}
