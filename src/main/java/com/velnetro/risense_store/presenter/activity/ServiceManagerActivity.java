/*
 * Shows a paged list of virtual cards with pull-to-refresh and load-more, requesting pages from
 * the presenter built in initExecutor and receiving them in onProductListLoaded. The page field is
 * shared by every load path: refresh and the "fabuok" event reset it to 1, load-more advances it,
 * and a failed load steps it back. Deleting a card asks for confirmation, passes the card to the
 * presenter, and then removes it from the adapter in onProductLoaded. When isReturn is true (the
 * default), tapping a row returns that card's id and name as the activity result and closes the
 * screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.VirtualCardAdapter;
import com.velnetro.risense_store.adapter2.VirtualCardAdapter.VirtualCard;
import com.velnetro.risense_store.contract.ProductListCallback;
import com.velnetro.risense_store.contract.ProductStateListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.DialogUtil;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.VirtualCardPresenter;
import com.velnetro.risense_store.presenter.event.ServiceManagerEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceManagerActivity extends BaseActivity<ProductStateListener> implements ProductListCallback {
    private VirtualCardAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Page that the next loadData call requests, counted from 1; onProductListLoaded also reads it
     * to decide whether the list must be cleared first.
     */
    private int page = 1;
    @Override
    public void onProductListLoaded(boolean result, String desc, List<VirtualCard> data) {
        if(result) {
           if(page == 1) {
               adapter.clear();
               refreshLayout.setRefreshing(false);
           }
           if(data == null || data.size() == 0) {
               recyclerView.loadMoreFinish(true, false);
           }else {
               recyclerView.loadMoreFinish(false, true);
           }
            adapter.addItems(data);
        }else {
            refreshLayout.setRefreshing(false);
            if(page > 1) {
                page--;
            }
            mContext.showTip(desc);
        }
    }

    @Override
    public void onProductLoaded(boolean result, String desc, VirtualCard data) {
        if(result) {
            int location = adapter.getItems().indexOf(data);
            adapter.remove(location);
        }else {
            mContext.showTip(desc);
        }
    }
    /**
     * Per-card actions. onDetail passes the card to ServiceFaBuActivity as the "serviceBean"
     * extra. onRecharge is the delete path.
     */
    private VirtualCardAdapter.OnCardActionListener itemListener = new VirtualCardAdapter.OnCardActionListener() {

        @Override
        public void onUse(VirtualCard item) {
            DialogUtil.showNormalDialog(ServiceManagerActivity.this);
        }

        @Override
        public void onDetail(VirtualCard item) {
            Intent intent = new Intent(mContext, ServiceFaBuActivity.class);
            intent.putExtra("serviceBean", item);
            transitionTo(intent);
        }

        // Shows a delete confirmation. Only the OK button forwards the card to the presenter, and
        // the result comes back through onProductLoaded.
        @Override
        public void onRecharge(VirtualCard item) {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setTitle("删除提醒");
            dialog.setMessage("确认删除该条服务?");
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    executor.onProductSelected(item);
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.show();
        }
    };

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_service_manager;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((View v) -> {
            finish();
        });
        findViewById(R.id.add).setOnClickListener(v -> DialogUtil.showNormalDialog(this));
        // itemListener is a field initializer, so it already exists when initView builds the
        // adapter.
        adapter = new VirtualCardAdapter(mContext, itemListener);

        //是否开启选择返回
        boolean isReturn = getIntent().getBooleanExtra("isReturn", true);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The load-more listener registered below increments page and calls loadData.
        recyclerView.useDefaultLoadMore();
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.grayE)));
        recyclerView.setItemViewSwipeEnabled(false);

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
                // `page` is advanced before the request is made, and it is stepped back if the
                // request fails.
                page++;
                loadData();
            }
        });
        // Enables load-more before any data arrives, so scrolling to the end can request the next
        // page.
        recyclerView.loadMoreFinish(false, true);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // isReturn is captured when initView runs. When it is false, a row tap does
                // nothing.
                if(isReturn) {
                    VirtualCard card = adapter.getItems().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("virtualCardId", card.getId());
                    intent.putExtra("cardName", card.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Resets the load-more state before every request, then passes the current page together
        // with 5 to the presenter.
        recyclerView.loadMoreFinish(false, true);
        executor.onCountUpdated(page, 5);
    }
    
    /**
     * Runs on the main thread, so it may touch the views directly. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceManagerEvent event) {
        // Reloads from page 1, so the result replaces the list.
        if("fabuok".equals(event.getMessage())) {
            page = 1;
            loadData();
        }
    }

    @Override
    public ProductStateListener initExecutor() {
        // The presenter gets this activity, so results come back through the ProductListCallback
        // methods above.
        return new VirtualCardPresenter(this);
    }
}
