/*
 * Lists products that are not yet in any group, five to a page, and returns the tapped one to the
 * caller as a ProductSimple under the "simple" extra with RESULT_OK. loadData asks
 * NoGroupProductPresenter for the page stored in pageNumber. Pull-to-refresh resets pageNumber to
 * 1 and load-more raises it by one, and both then call loadData. Results come back through
 * onNoGroupProducts, which replaces the rows on page 1 and appends them on later pages.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.ProductSimple;
import com.cytaza.server.packet.store.response.productgroup.NoGroupProductResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ProductAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.NoGroupProductCallback;
import com.velnetro.risense_store.presenter.NoGroupProductPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectGroupBabyActivity extends BaseActivity<NoGroupProductPresenter> implements NoGroupProductCallback {

    //列表控件
    private SwipeMenuRecyclerView productRecyclerView;
    //刷新组件
    private SwipeRefreshLayout refreshLayout;
    //适配器
    private ProductAdapter productAdapter;
    //当前页码
    private int pageNumber = 1;

    //未分组宝贝列表
    @Override
    public void onNoGroupProducts(boolean success, String message, NoGroupProductResponse response) {
        if (success){
            // Page 1 replaces the current rows and stops the refresh spinner. Later pages are
            // appended.
            if (pageNumber==1){
                productAdapter.clear();
                refreshLayout.setRefreshing(false);
            }
            // Only a null or empty list marks the end of the data, so a short page, for example
            // two items out of five, still leaves load-more open.
            if(response.getResList()==null || response.getResList().isEmpty()){
                //没有更多
                productRecyclerView.loadMoreFinish(true,false);
            }else{
                productRecyclerView.loadMoreFinish(false,true);
            }
            if (response!=null && response.getResList()!=null){
                productAdapter.addItems(response.getResList());
            }
        }else{
            // When a refresh fails the spinner still has to stop. When a later page fails, load
            // more ends and the page number steps back.
            if (pageNumber==1){
                refreshLayout.setRefreshing(false);
            }else{
                pageNumber -= 1;
                productRecyclerView.loadMoreFinish(false,true);
            }
            showTip(message);
        }
    }

    @Override
    public NoGroupProductPresenter initExecutor() {
        return new NoGroupProductPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_group_baby;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        productAdapter = new ProductAdapter(mContext);
        refreshLayout = findViewById(R.id.groupBabyRefreshLayout);
        productRecyclerView = findViewById(R.id.groupBabyRecyclerView);
        //设置ListView显示的LayoutManager
        productRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        productRecyclerView.useDefaultLoadMore();
        productRecyclerView.setItemViewSwipeEnabled(false);
        refreshLayout.setOnRefreshListener(() -> {
            pageNumber = 1;
            loadData();
        });

        productRecyclerView.setLoadMoreListener(() -> {
            //加载下一页数据
            pageNumber +=1;
            loadData();
        });
        productRecyclerView.loadMoreFinish(false,true);
        productRecyclerView.setSwipeItemClickListener((itemView, position) -> {
            // The cast relies on the adapter holding the ProductSimple objects that were added
            // from getResList. Putting one in the intent requires ProductSimple to be Serializable
            // or Parcelable.
            ProductSimple product = (ProductSimple) productAdapter.getItems().get(position);
            Intent intent = new Intent();
            intent.putExtra("simple",product);
            setResult(RESULT_OK,intent);
            finish();
        });
        productRecyclerView.setAdapter(productAdapter);
    }

    @Override
    protected void loadData() {
        // Load-more is reset before every request, so a list that earlier reported no more data
        // can load again after a refresh.
        productRecyclerView.loadMoreFinish(false,true);
        // Requests the current page with a page size of 5.
        executor.loadNoGroupProducts(pageNumber,5,null);
    }
}
