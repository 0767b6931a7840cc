/*
 * Shows a commission screen: two summed amounts at the top and a paged list of withdrawal records
 * below, with pull-to-refresh and load-more. The view binding, view model and adapter are each
 * built lazily on first access, and onCreate is where that first access happens. onCreate sets up
 * clicks, the recycler and observers on the view model's sum, list and load-state LiveData, then
 * requests the sum and page 1. The pageIndex field links requests to replies: refresh resets it to
 * 1, load-more raises it, and the list observer reads it to choose between replacing and appending
 * rows.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.YyWithdrawDto;
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawListV3Res;
import com.cytaza.server.packet.store.response.yyunion.YyGetWithdrawSumV3Res;
import com.velnetro.risense_store.binding.SwipeRecyclerBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.WithdrawAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyCommissionDiscountViewModel;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 佣金抵扣
 */
public final class YyCommissionDiscountActivity extends BaseActivity2 {

    /**
     * Single shared launcher. Its constructor is private, so this is the only instance, and
     * start() goes through it.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * ViewModelProvider is keyed on this activity, so every call to getWithdrawViewModel() returns
     * the same view model that the observers below subscribe to.
     */
    private final Lazy withdrawViewModel$delegate = LazyKt.lazy(new Function0<YyCommissionDiscountViewModel>() {
        @Override
        public final YyCommissionDiscountViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(YyCommissionDiscountActivity.this).get(YyCommissionDiscountViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…untViewModel::class.java)");
            return (YyCommissionDiscountViewModel) viewModel;
        }
    });
    /**
     * Inflated once with this activity's layout inflater. The first call is in onCreate, so that
     * inflated tree becomes the content view and every later getBinding() refers to it.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<SwipeRecyclerBinding>() {
        @Override
        public final SwipeRecyclerBinding invoke() {
            SwipeRecyclerBinding binding = SwipeRecyclerBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "AcYyCommissionDiscountBi…g.inflate(layoutInflater)");
            return binding;
        }
    });
    /**
     * Built on first getWithdrawAdapter() call. A row tap opens the cash-out detail screen for
     * that row's withdraw id.
     */
    private final Lazy withdrawAdapter$delegate = LazyKt.lazy(new Function0<WithdrawAdapter>() {
        @Override
        public final WithdrawAdapter invoke() {
            return new WithdrawAdapter(YyCommissionDiscountActivity.this, new WithdrawAdapter.WithdrawClickListener() {
                /**
                 * [提现]item点击回调
                 */
                @Override
                public void onItemClick(YyWithdrawDto it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    YyCashOutDetailActivity.Companion.start(YyCommissionDiscountActivity.this, it.getWithdrawId());
                }
            });
        }
    });
    /**
     * 1-based number of the last page requested, 20 rows per page. The list observer reads it when
     * a reply arrives, so it must be changed before each request is sent.
     */
    private int pageIndex = 1;

    private final YyCommissionDiscountViewModel getWithdrawViewModel() {
        return (YyCommissionDiscountViewModel) withdrawViewModel$delegate.getValue();
    }

    /**
     * Launcher静态类
     */
    public static final class Launcher {

        private Launcher() {
        }

        /**
         * 启动
         * @param context 全局对象
         */
        public final void launch(Context context) {
            // Throws at once on a null context, before any Intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyCommissionDiscountActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 启动自身活动
     * @param context 全局对象
     */
    public static final void start(Context context) {
        // Same as calling launcher.launch(context).
        launcher.launch(context);
    }

    /**
     * 获取适配器对象
     */
    private final WithdrawAdapter getWithdrawAdapter() {
        return (WithdrawAdapter) withdrawAdapter$delegate.getValue();
    }

    /**
     * 获取视图绑定对象
     */
    private final SwipeRecyclerBinding getBinding() {
        return (SwipeRecyclerBinding) binding$delegate.getValue();
    }

    /**
     * 生命周期函数：创建
     * @param savedInstanceState 旧参数列表
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First getBinding() call: inflation happens here, and all later binding reads use this
        // tree.
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().viewOne);
        StatusBarCompat.translucentStatusBar(this, true, getBinding().viewTwo);
        //设置黑色字体
        StatusBarCompat.setDarkIconMode(this);
        //返回
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                //结束当前
                finish();
            }
        });
        //提现
        getBinding().text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the cash-out screen with an explicit intent and does not wait for a
                // result. The list only changes on a later refresh.
                startActivity((new Intent()).setClass(YyCommissionDiscountActivity.this, YyCashOutActivity.class));
            }
        });
        //下拉刷新
        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh() {
                // Restart paging: back to page 1, and clear load-to-end so scrolling can fetch
                // more pages again. The sum is reloaded along with the first page.
                pageIndex = 1;
                getBinding().superRecyclerView.setLoadToEnd(false);
                getWithdrawViewModel().getWithdrawSum();
                getWithdrawViewModel().getWithdrawList(pageIndex , 20, false);
            }
        });
        RecyclerView recyclerView = getBinding().superRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Its onRefresh is left empty because pull-to-refresh is handled by the swipeRefresh
        // listener above. Only onLoadMore does work here.
        getBinding().superRecyclerView.setLoadNextListener(new RefreshLoadListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh(boolean isPull) {}

            /**
             * 加载下一组
             */
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the reply sees a page above 1 and appends.
                // For example, after page 1 this asks for page 2, rows 21–40.
                pageIndex++;
                SwipeRefreshLayout swipeRefreshLayout =  getBinding().swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                // Spinner is shown for load-more as well. The list observer turns it off when the
                // reply arrives.
                swipeRefreshLayout.setRefreshing(true);
                getWithdrawViewModel().getWithdrawList(pageIndex , 20, false);
            }
        });
        //初始化recyclerView
        RecyclerView recyclerView2 = getBinding().superRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
        recyclerView2.setAdapter(getWithdrawAdapter());
        //获取提现信息
        getWithdrawViewModel().getWithdrawSumLiveData().observe(this, new Observer<YyGetWithdrawSumV3Res>() {
            /**
             * @param res 数据包
             */
            @Override
            public final void onChanged(YyGetWithdrawSumV3Res res) {
                // Amounts are updated only on success, and each one only if its value is non-null,
                // so a missing field leaves the old text. On failure a message is shown only if
                // the reply carries one.
                if (res.isSuccess()) {
                    //账户余额
                    if (res.getWithdrawSum() != null && res.getWithdrawSum().getAllAmount() != null) {
                        TextView accountBalance = getBinding().text1;
                        Intrinsics.checkNotNullExpressionValue(accountBalance, "binding.tvAccountBalance");
                        // Raw amount is converted with Arith.getMoney, then formatted by
                        // getFormattedMoneyForYuan with 2 as the second argument.
                        Double money = Arith.getMoney(res.getWithdrawSum().getAllAmount());
                        Intrinsics.checkNotNullExpressionValue(money, "getMoney(it.withdrawSum?.allAmount)");
                        accountBalance.setText(Arith.getFormattedMoneyForYuan(money, 2));
                    }
                    //在途金额
                    if (res.getWithdrawSum() != null && res.getWithdrawSum().getPendingCommissionSum() != null) {
                        TextView amountInTransit = getBinding().text2;
                        Intrinsics.checkNotNullExpressionValue(amountInTransit, "binding.tvAmountInTransit");
                        // Same conversion and formatting as above, applied to the pending
                        // commission sum shown in text2.
                        Double money = Arith.getMoney(res.getWithdrawSum().getPendingCommissionSum());
                        Intrinsics.checkNotNullExpressionValue(money, "getMoney(it.withdrawSum?.pendingCommissionSum)");
                        amountInTransit.setText(Arith.getFormattedMoneyForYuan(money, 2));
                    }
                } else if (res.getMsg() != null) {
                    showTip(res.getMsg());
                }
            }
        });
        //获取提现列表
        getWithdrawViewModel().getWithdrawListLiveData().observe(this, new Observer<YyGetWithdrawListV3Res>() {
            /**
             * @param res 数据包
             */
            @Override
            public final void onChanged(YyGetWithdrawListV3Res res) {
                // Non-null reply with a non-null list. A null reply or list falls to the else
                // branch below.
                if (res != null && res.getResList() != null) {
                    // Page 1 replaces the adapter's rows and page 2 onward appends, so the adapter
                    // always holds every page loaded so far.
                    if (pageIndex == 1) {
                        // An empty first page swaps the recycler for the empty-state layout. Any
                        // other first page does the reverse, which restores the list after an
                        // earlier empty result.
                        if (res.getResList() != null && res.getResList().size() == 0) {
                            LinearLayout linearLayout = getBinding().linearLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                            linearLayout.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = getBinding().superRecyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            LinearLayout linearLayout2 = getBinding().linearLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.managementListEmpty");
                            linearLayout2.setVisibility(View.GONE);
                            RecyclerView recyclerView2 = getBinding().superRecyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                            recyclerView2.setVisibility(View.VISIBLE);
                        }
                        getWithdrawAdapter().setData(res.getResList());
                    } else {
                        getWithdrawAdapter().addData(res.getResList());
                    }
                    // Stop paging once the adapter holds at least the reported total. Example:
                    // total 45 gives counts 20, 40, then 45; the third reply sets load-to-end.
                    // With no total, only an empty page stops it.
                    if (res != null && res.getTotal() != null) {
                        Number total = res.getTotal();
                        if (total != null) {
                            long longValue = total.longValue();
                            if (getWithdrawAdapter().getItemCount() >= longValue) {
                                getBinding().superRecyclerView.setLoadToEnd(true);
                            }
                        }
                    } else if (res.getResList() != null && res.getResList().size() == 0) {
                       getBinding().superRecyclerView.setLoadToEnd(true);
                    }
                } else {
                    // Null reply or null list: on page 1 the empty state is shown, and on any page
                    // further loading stops.
                    if (pageIndex == 1) {
                        LinearLayout linearLayout3 = getBinding().linearLayout;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.managementListEmpty");
                        linearLayout3.setVisibility(View.VISIBLE);
                        RecyclerView recyclerView3 = getBinding().superRecyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.recycler");
                        recyclerView3.setVisibility(View.GONE);
                    }
                    getBinding().superRecyclerView.setLoadToEnd(true);
                }
                // Runs after every reply. Clearing the spinner and loading state here lets the
                // next load-more fire.
                SwipeRefreshLayout swipeRefreshLayout2 = getBinding().swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "binding.swp");
                swipeRefreshLayout2.setRefreshing(false);
                SuperRecyclerView superRecyclerView = getBinding().superRecyclerView;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView, "binding.recycler");
                superRecyclerView.setLoadingState(false);
            }
        });
        getWithdrawViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            /**
             * 页面加载
             * @param loadState 加载状态
             */
            @Override
            public final void onChanged(LoadState loadState) {
                // Loading shows the progress dialog, and Success or Failed hides it. Success shows
                // its message only when non-empty; Failed always shows its message.
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    hideLoading();
                    showTip(loadState.getMsg());
                }
            }
        });
        //刷新接口
        getWithdrawViewModel().getWithdrawSum();
        // Initial load of page 1. Unlike the refresh and load-more calls, it passes true as the
        // third argument.
        getWithdrawViewModel().getWithdrawList(pageIndex , 20, true);
    }
}
