/*
 * Shows the store's product groups as a paged list with pull-to-refresh and load-more, and lets
 * the user add or rename a group through a name dialog, delete a group, remove a product from a
 * group, or open a screen that adds a product to a group. The pageIndex field is the shared state:
 * refresh sets it to 1, load-more increments it, and a failed later page rolls it back. Row
 * actions from the adapter go to the ProductGroupPresenter. Presenter callbacks then either reload
 * from page 1 or update the adapter directly. A GroupBabyEvent from the add screen also triggers a
 * reload from page 1.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.ProductGroupInfoDto;
import com.cytaza.server.packet.store.dto.ProductGroupProductDto;
import com.cytaza.server.packet.store.response.productgroup.ProductGroupPageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.ProductGroupCallback;
import com.velnetro.risense_store.presenter.ProductGroupPresenter;
import com.velnetro.risense_store.presenter.event.GroupBabyEvent;
import com.velnetro.risense_store.adapter2.ProductGroupAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:商品组
 */
public class BabyGroupActivity extends BaseActivity<ProductGroupPresenter> implements ProductGroupCallback {

    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private ProductGroupAdapter adapter;
    /**
     * One-based page number for the next fetch. It is 1 after any refresh or reload, grows by one
     * per load-more, and drops back by one when a later page fails, so it always names the last
     * page asked for or the next one to retry.
     */
    private int pageIndex = 1;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_group;
    }

    @Override
    public ProductGroupPresenter initExecutor() {
        return new ProductGroupPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The add button opens the same name dialog used for renaming, but with a null group id;
        // the id is passed to the presenter unchanged.
        findViewById(R.id.btn_func).setOnClickListener(v -> showEditDialog(null, "新增商品组"));
        adapter = new ProductGroupAdapter(mContext, itemListener);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.BabyState)));
        recyclerView.setAdapter(adapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before loading makes onProductGroupPage clear the adapter and
                // stop the refresh spinner when the result arrives.
                pageIndex = 1;
                loadData();
            }
        });
        //加载更多
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; if that page fails, onProductGroupPage
                // decrements it so the next load-more asks for the same page again.
                pageIndex++;
                loadData();
            }
        });
        // In the load-more API, the arguments are dataEmpty and hasMore; false and true mark the
        // list as open for further loading.
        recyclerView.loadMoreFinish(false, true);
    }

    /**
     * Validates the typed name before sending it, with groupId null for a new group or the row's
     * id for a rename. An empty name or one longer than 15 characters shows a tip and returns
     * before dismiss(), so the dialog and its text stay for correction.
     */
    private void showEditDialog(Long groupId, String title) {
        BaseDialog dialog = new BaseDialog(mContext);
        dialog.setMessage(title);
        dialog.setContent(R.layout.dialog_edit);
        EditText nameView = dialog.getContent().findViewById(R.id.edit_detail);
        nameView.setHint("请输入商品名称");
        nameView.setMaxLines(1);
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                if (TextUtils.isEmpty(nameView.getText())) {
                    showTip("名字不能为空");
                    return false;
                }
                // Counts UTF-16 chars, so 15 Chinese characters pass and 16 are rejected.
                if (nameView.getText().toString().length() > 15) {
                    showTip("不能超过15个字");
                    return false;
                }
                // The list is not changed here; any reload comes from a presenter callback.
                executor.renameProductGroup(groupId, nameView.getText().toString());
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

    private ProductGroupAdapter.ProductGroupListener itemListener = new ProductGroupAdapter.ProductGroupListener() {

        /**
         * 添加商品
         * @param group
         */

        @Override
        public void onAddProduct(ProductGroupAdapter.ProductGroup group) {
            Intent intent = new Intent(mContext, BabyGroupAddActivity.class);
            // These extra keys are the ones BabyGroupAddActivity reads in its initView.
            intent.putExtra("groupId",group.getGroupId());
            intent.putExtra("groupName",group.getName());
            transitionTo(intent);
        }

        @Override
        public void onProductRemove(ProductGroupProductDto product) {
            executor.removeProductFromGroup(product);
        }

        @Override
        public void onDeleteGroup(ProductGroupAdapter.ProductGroup group) {
            executor.deleteProductGroup(group);
        }

        @Override
        public void onEditGroup(ProductGroupAdapter.ProductGroup group) {
            showEditDialog(group.getGroupId(), "修改组名称");
        }
    };

    @Override
    protected void loadData() {
        // Puts the footer back into the "more to load" state before each request, because a
        // previous empty page may have closed it.
        recyclerView.loadMoreFinish(false, true);
        // Requests five groups per page; the result arrives in onProductGroupPage or a failure
        // there.
        executor.fetchProductGroupPage(pageIndex,5);
    }

    @Override
    public void onProductGroupDetail(boolean success, String msg, ProductGroupAdapter.ProductGroup group) {
        if (success) {
            // Updates the list locally instead of reloading, finding the row by indexOf on the
            // group object the presenter hands back.
            adapter.remove(adapter.getItems().indexOf(group));
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onProductGroupFailed(boolean success, String msg) {
        // Success here reloads from page 1 instead of editing the list in place.
        if (success) {
            pageIndex = 1;
            loadData();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onProductGroupPage(boolean success, String msg, ProductGroupPageResponse response) {
        if (success) {
            // Page 1 replaces the list, so old rows are cleared first; later pages append to what
            // is already shown.
            if (pageIndex == 1) {
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }
            // An empty or missing result list ends paging: loadMoreFinish(true, false) stops
            // load-more, while a non-empty page keeps it open. For example, three groups on page 2
            // keep loading open; zero groups on page 3 close it.
            if (response.getResList()==null||response.getResList().size() == 0) {
                recyclerView.loadMoreFinish(true, false);
            } else {
                recyclerView.loadMoreFinish(false, true);
            }
            if (response != null && response.getResList() != null) {
                for (int i = 0; i < response.getResList().size(); i++) {
                    // Each DTO is copied into the adapter's own model: id, name and its product
                    // list.
                    ProductGroupAdapter.ProductGroup p = new ProductGroupAdapter.ProductGroup();
                    ProductGroupInfoDto dto = response.getResList().get(i);
                    p.setGroupId(dto.getGroupId());
                    p.setName(dto.getGroupName());
                    p.setProducts(dto.getPgpList());
                    adapter.addItem(p);
                }
                adapter.notifyDataSetChanged();
            }

        } else {
            // A failed first page only stops the spinner. A failed later page undoes the
            // increment: if page 3 fails, pageIndex goes back to 2 and the next load-more requests
            // 3 again.
            if (pageIndex == 1) {
                refreshLayout.setRefreshing(false);
            } else {
                pageIndex--;
            }
            showTip(msg);
        }
    }

    @Override
    public void onProductGroupEmpty(boolean success, String msg) {
        // Same as the other success callbacks: reload the whole list from page 1.
        if (success) {
            pageIndex = 1;
            loadData();
        } else {
            showTip(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBabyEvent event) {
        pageIndex = 1;
        loadData();
    }
}
