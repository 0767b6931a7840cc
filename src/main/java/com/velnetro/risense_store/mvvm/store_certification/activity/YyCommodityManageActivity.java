/*
 * Shows a paged product list where each row can be switched between on sale and off sale, plus a
 * button that opens an add-product screen. The binding, adapter and view model are created lazily
 * on first access; the activity is itself the adapter's toggle listener. A toggle sends editOnSale
 * to the view model, and any edit result reloads page 1. A successful return from the add screen
 * (request code 100) also reloads page 1. pageIndex is shared between the refresh, load-more and
 * result paths and the list observer, which replaces rows on page 1 and appends them on later
 * pages.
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

import com.cytaza.server.packet.store.dto.YyProductDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.yyunion.YyGetProductListV3Res;
import com.velnetro.risense_store.binding.SwipeRecyclerBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.ProductAdapter;
import com.velnetro.risense_store.certification.viewmodel.CommodityManageViewModel;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 商品管理
 */
public final class YyCommodityManageActivity extends BaseActivity2 implements ProductAdapter.OnProductToggleListener {

    /**
     * Single shared launcher. Its private constructor keeps this as the only instance, and start()
     * delegates to it.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Inflated once on the first getBinding() call, which is setContentView in onCreate, so all
     * later reads use the displayed tree.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<SwipeRecyclerBinding>() {
        @Override
        public final SwipeRecyclerBinding invoke() {
            SwipeRecyclerBinding binding = SwipeRecyclerBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "AcYyCommodityManageBinding.inflate(layoutInflater)");
            return binding;
        }
    });
    /**
     * Receives this activity twice: as the context and as the OnProductToggleListener whose
     * onProductToggle handles row toggles.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<ProductAdapter>() {
        @Override
        public final ProductAdapter invoke() {
            return new ProductAdapter(YyCommodityManageActivity.this, YyCommodityManageActivity.this);
        }
    });
    /**
     * Keyed on this activity, so the list, edit-result and load-state observers all share one view
     * model instance.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<CommodityManageViewModel>() {
        @Override
        public final CommodityManageViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(YyCommodityManageActivity.this).get(CommodityManageViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ageViewModel::class.java)");
            return (CommodityManageViewModel) viewModel;
        }
    });
    /**
     * 1-based number of the last page requested, 20 rows per page. The list observer reads it to
     * choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    private final CommodityManageViewModel getViewModel() {
        return (CommodityManageViewModel) viewModel$delegate.getValue();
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
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyCommodityManageActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 启动自身活动
     * @param context 全局对象
     */
    public static final void start(Context context) {
        launcher.launch(context);
    }

    /**
     * 获取适配器对象
     */
    private final ProductAdapter getAdapter() {
        return (ProductAdapter) adapter$delegate.getValue();
    }

    /**
     * 获取视图绑定
     */
    private final SwipeRecyclerBinding getBinding() {
        return (SwipeRecyclerBinding) binding$delegate.getValue();
    }

    /**
     * 切换商品上下架状态：已上架的下架，其余的上架
     */
    @Override
    public void onProductToggle(YyProductDto dto) {
        // Throws at once if the adapter passes a null dto.
        Intrinsics.checkNotNullParameter(dto, "dto");
        Integer onShow = dto.getOnShow();
        // Only onShow equal to 1 counts as on sale. Null or any other value requests 1, so onShow
        // null gives editOnSale(1, id) and onShow 1 gives editOnSale(0, id). A null product id
        // sends nothing.
        if (onShow == null || onShow != 1) {
            Number productId = dto.getYyProductId();
            if (productId != null) {
                long id = productId.longValue();
                getViewModel().editOnSale(1, id);
            }
        } else {
            Number productId = dto.getYyProductId();
            if (productId != null) {
                long id = productId.longValue();
                getViewModel().editOnSale(0, id);
            }
        }
    }

    /**
     * 重新加载商品列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to YyAddCommodityActivity.launch, so the list reloads
        // only when the add screen reports success.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Paging is reset before the reload so the reply replaces the rows, and scrolling can
            // load further pages again.
            this.getBinding().superRecyclerView.setLoadToEnd(false);
            pageIndex = 1;
            getViewModel().getProductList(null, pageIndex, 20, true);
        }
    }

    /**
     * 加载页面
     * @param savedInstanceState 状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Only viewTwo is passed to the translucent status bar call on this screen.
        StatusBarCompat.translucentStatusBar(this, true, getBinding().viewTwo);
        //设置黑色字体
        StatusBarCompat.setDarkIconMode(this);
        //返回
        getBinding().viewOne.setOnClickListener(new View.OnClickListener() {
            // viewOne acts as the back control here, and imageView is the add button.
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        //商品添加
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // 100 is the request code that onActivityResult checks before reloading.
                YyAddCommodityActivity.Companion.launch(YyCommodityManageActivity.this, 100);
            }
        });
        //下拉刷新
        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and clears load-to-end. Unlike file-level
                // startup, only the product list is reloaded.
                pageIndex = 1;
                getBinding().superRecyclerView.setLoadToEnd(false);
                getViewModel().getProductList(null, pageIndex, 20, false);
            }
        });
        //recyclerView
        RecyclerView recyclerView = getBinding().superRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onRefresh is left empty because pull-to-refresh is handled by the swipeRefresh listener.
        // onLoadMore drives paging.
        getBinding().superRecyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean isPull) {
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the reply is appended. For example, after
                // page 1 this fetches page 2, rows 21–40.
                pageIndex++;
                SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                swipeRefreshLayout.setRefreshing(true);
                getViewModel().getProductList(null, pageIndex, 20, false);
            }
        });
        //初始化recyclerView
        RecyclerView recycler = getBinding().superRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
        recycler.setAdapter(getAdapter());
        getViewModel().getProductListLiveData().observe(this, new Observer<YyGetProductListV3Res>() {
            @Override
            public final void onChanged(YyGetProductListV3Res res) {
                // The list is checked for null, but the reply object itself is read without a null
                // check.
                if (res.getResList() != null) {
                    // Page 1 replaces the adapter's rows and later pages append. An empty first
                    // page swaps the recycler for the empty-state layout, and a non-empty one
                    // restores it.
                    if (pageIndex == 1) {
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
                        getAdapter().setData(res.getResList());
                    } else {
                        getAdapter().addData(res.getResList());
                    }
                    // Paging stops once the adapter count reaches the reported total. Example:
                    // total 30 gives counts 20, then 30, which sets load-to-end. With no total,
                    // only an empty page stops paging.
                    if (res != null && res.getTotal() != null) {
                        Number total = res.getTotal();
                        if (total != null) {
                            long longValue = total.longValue();
                            if (getAdapter().getItemCount() >= longValue) {
                                getBinding().superRecyclerView.setLoadToEnd(true);
                            }
                        }
                    } else if (res.getResList() != null && res.getResList().size() == 0) {
                        getBinding().superRecyclerView.setLoadToEnd(true);
                    }
                } else {
                    // Null list: on page 1 the empty state is shown, and on any page further
                    // loading stops.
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
                // Runs after every reply to clear the spinner and the recycler's loading state, so
                // another load-more can start.
                SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                swipeRefreshLayout.setRefreshing(false);
                SuperRecyclerView superRecyclerView = getBinding().superRecyclerView;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView, "binding.recycler");
                superRecyclerView.setLoadingState(false);
            }
        });
        // The edit result is not inspected. Every result, from either toggle direction, resets
        // paging and reloads page 1 so each row's on-sale state comes from the server.
        getViewModel().getEditResultLiveData().observe(this, new Observer<Response>() {
            /**
             * 获取编辑结果
             * @param it 传递参数
             */
            @Override
            public final void onChanged(Response it) {
                getBinding().superRecyclerView.setLoadToEnd(false);
                pageIndex = 1;
                getViewModel().getProductList(null, pageIndex, 20, false);
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            /**
             * 加载数据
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
        // Initial load of page 1, passing null first and true as the last argument, the same
        // arguments used after a successful add.
        getViewModel().getProductList(null, pageIndex, 20, true);
    }
}
