package com.velnetro.risense_store.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ReviewAdapter;
import com.velnetro.risense_store.contract.ProductReviewCallback;
import com.velnetro.risense_store.contract.RangeInputCallback;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.presenter.ProductReviewPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Review list whose requests pass a page number, a page size and a fixed 1. Page 1 replaces the
 * list and later pages append to it.
 */
public class ProductReviewTypeOneFragment extends BaseFragment<RangeInputCallback> implements ProductReviewCallback{

    /**
     * Next page to request. Pull-to-refresh resets it to 1 and load-more increments it before
     * requesting.
     */
    private int page = 1;

    private SwipeMenuRecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private ReviewAdapter adapter;


    @Override
    public RangeInputCallback initExecutor() {
        return new ProductReviewPresenter(this);

    }

    @Override
    public void onProductReviews(boolean success, String errMsg, ProductReviewPageResponse productReviewPageResponse) {
        if(success){
            // Clearing only on page 1 keeps earlier pages when more are appended.
            if(page == 1){
                adapter.clear();
            }

            if(productReviewPageResponse.getResList().isEmpty()){
                recyclerView.loadMoreFinish(true, false);
            } else {
                recyclerView.loadMoreFinish(false, true);
            }
            adapter.addItems(productReviewPageResponse.getResList());

        }else{
            mContext.showTip(errMsg);
            if(page > 1){
                page--;
                recyclerView.loadMoreFinish(false, true);
            }
        }
        // The spinner stops after page 1 whether the request succeeded or failed, so a failed
        // refresh does not leave it spinning.
        if(page == 1){
            refreshLayout.setRefreshing(false);

        }

    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_production_review_children;
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView)findView(R.id.review_recycler_view);
        refreshLayout = (SwipeRefreshLayout)findView(R.id.review_refresh_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        adapter = new ReviewAdapter(mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page ++;
                loadData();
            }
        });
        recyclerView.loadMoreFinish(false, true);

    }

    @Override
    protected void loadData() {

        // Ten reviews per page. The final 1 sets these requests apart from
        // ProductReviewTypeTwoFragment and ProductReviewTypeThreeFragment, which pass 2 and 3.
        executor.loadReviewPage(page, 10, 1);

    }
}
