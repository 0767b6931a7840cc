/*
 * Shows sold-out products (AppProductState.SELL_OUT) as a paged, pull-to-refresh list with search,
 * stock or time sorting and a category filter, and deletes a product once the user confirms. Each
 * trigger sets the shared pageIndex, keyword, sortOrder and childId fields before the presenter is
 * asked for a page of 5. Results come back through the ProductSearchCallback methods, where
 * pageIndex decides between replacing and appending rows. The fragment listens for
 * BabyManagerEvent from init() until onDestroy(). A hidden instance reloads on any such event, so
 * a post from the on-shelf list updates this one.
 */
package com.velnetro.risense_store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.constant.AppProductOrder;
import com.cytaza.server.packet.store.constant.AppProductState;
import com.cytaza.server.packet.store.dto.ProductBase;
import com.cytaza.server.packet.store.response.product.ProductSearchResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ProductAdapter2;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.ProductActionCallback;
import com.velnetro.risense_store.contract.ProductSearchCallback;
import com.velnetro.risense_store.presenter.ProductSearchPresenter;
import com.velnetro.risense_store.presenter.activity.BabyDetailsActivity;
import com.velnetro.risense_store.presenter.activity.BabyFenLeiActivity;
import com.velnetro.risense_store.presenter.event.BabyManagerEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext, findView, executor and the transition helpers are inherited from BaseFragment;
 * executor is what initExecutor returns.
 */
public class SoldOutProductFragment extends BaseFragment<ProductActionCallback> implements ProductSearchCallback, View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private ProductAdapter2 adapter;
    /**
     * 1-based page number: reset to 1 for each new query, raised by one on load-more, and lowered
     * again when a later page fails.
     */
    private int pageIndex = 1;

    private LinearLayout repoSortLayout;
    private LinearLayout timeSortLayout;
    private LinearLayout categoryLayout;
    private ImageView searchButton;
    private ImageView repoSortArrow;
    private ImageView timeSortArrow;
    private ImageView childIcon;
    private TextView repoSortText;
    private TextView timeSortText;
    private TextView childNameText;
    private EditText searchEdit;

    /**
     * Search text for the query; null when the box is empty.
     */
    private String keyword;
    /**
     * Sort for the query, switched by the two sort buttons in onClick.
     */
    private AppProductOrder sortOrder = AppProductOrder.REPO_MORE;
    /**
     * Query filter for this tab, also stamped on each row built from a result.
     */
    private  AppProductState productState = AppProductState.SELL_OUT;
    /**
     * Category filter; null means no category.
     */
    private Long childId = null;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_activity_invalide;
    }

    @Override
    protected void init() {
        super.init();
        // The adapter sends row actions to itemListener at the end of the class.
        adapter = new ProductAdapter2(mContext, itemListener);

        // Matches the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findView(R.id.swipe_refresh);
        recyclerView = findView(R.id.recyclerView);
        repoSortLayout = findView(R.id.layout_repo_sort);
        timeSortLayout = findView(R.id.layout_time_sort);
        categoryLayout = findView(R.id.layout_category);
        searchButton = findView(R.id.img_search);
        repoSortArrow = findView(R.id.img_repo_sort);
        timeSortArrow = findView(R.id.img_time_sort);
        childIcon = findView(R.id.img_child);
        repoSortText = findView(R.id.tv_repo_sort);
        timeSortText = findView(R.id.tv_time_sort);
        childNameText = findView(R.id.tv_child_name);
        searchEdit = findView(R.id.edit_search_baby);

        repoSortLayout.setOnClickListener(this);
        timeSortLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns on the library's load-more footer, which calls the listener set below.
        recyclerView.useDefaultLoadMore();
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.white_backgroud)));
        recyclerView.setItemViewSwipeEnabled(false);//禁止滑动删除条目
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes the adapter's list, which onProductSearchResult fills.
                ProductAdapter2.ProductItem item = adapter.getItems().get(position);
                Long productId = item.getProductId();

                Intent intent = new Intent(mContext, BabyDetailsActivity.class);
                intent.putExtra("productId", productId);
                transitionTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and replaces the list.
                pageIndex = 1;
                loadData();
            }
        });

        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Next page; on failure onProductSearchResult lowers pageIndex back.
                pageIndex ++;
                loadData();
            }
        });
        // Marks the list as non-empty with more to load before the first reply.
        recyclerView.loadMoreFinish(false, true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new query from page 1, one per keystroke.
                pageIndex = 1;
                if (TextUtils.isEmpty(s)) {
                    keyword = null;
                } else {
                    keyword = s.toString();
                }
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Re-opens load-more after an earlier empty page reported no more data.
        recyclerView.loadMoreFinish(false, true);
        // Fixed page size of 5; the other arguments are the current filter fields.
        executor.onProductQuery(pageIndex, 5, keyword, productState, sortOrder, childId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_BABY_FENLEI is the request code passed to transitionToForResult for the category picker.
        if (requestCode == ClientConstant.REQUEST_BABY_FENLEI && resultCode == Activity.RESULT_OK && data != null) {
            String categoryName = data.getStringExtra("child_name");

            // The name is shown even when no category id came back.
            childNameText.setText(categoryName);
            // -1 is the default when child_id is missing. It is turned into null so the query has
            // no category, and the no-category icon and colour are restored. Example: child_id 7
            // keeps childId 7 and shows the nvertong icon.
            childId = data.getLongExtra("child_id", -1);
            if (childId == -1) {
                childId = null;
                childIcon.setImageResource(R.mipmap.nanertong);
                childNameText.setTextColor(getResources().getColor(R.color.text_common));
            } else {
                childIcon.setImageResource(R.mipmap.nvertong);
                childNameText.setTextColor(getResources().getColor(R.color.text_secondary_common));
            }
            // A changed filter restarts at page 1.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                searchEdit.setVisibility(searchEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // Clearing the box runs the TextWatcher from initView, which reloads page 1 with a
                // null keyword.
                searchEdit.setText("");
                keyword = null;
                // Skips the reload at the end of the method; the category case does the same.
                return;
            case R.id.layout_repo_sort:
                timeSortArrow.setImageResource(R.mipmap.sort_arrow_default);
                // Taps switch between REPO_MORE and REPO_LESS. Coming from a time order, the first
                // tap gives REPO_MORE and moves the highlight to the stock label. Example:
                // TIME_EARLY, tap gives REPO_MORE with a down arrow; tap again gives REPO_LESS
                // with an up arrow.
                if (sortOrder == AppProductOrder.REPO_MORE) {
                    sortOrder = AppProductOrder.REPO_LESS;
                    repoSortArrow.setImageResource(R.mipmap.sort_arrow_up);
                } else {
                    sortOrder = AppProductOrder.REPO_MORE;
                    repoSortArrow.setImageResource(R.mipmap.browsedown);
                    repoSortText.setTextColor(getResources().getColor(R.color.text_secondary_common));
                    timeSortText.setTextColor(getResources().getColor(R.color.text_common));
                }
                break;
            case R.id.layout_time_sort:
                repoSortArrow.setImageResource(R.mipmap.sort_arrow_default);
                // TIME_LATE turns into TIME_EARLY; any other order becomes TIME_LATE and
                // highlights the time label.
                if (sortOrder == AppProductOrder.TIME_LATE) {
                    sortOrder = AppProductOrder.TIME_EARLY;
                    timeSortArrow.setImageResource(R.mipmap.sort_arrow_up);
                } else {
                    sortOrder = AppProductOrder.TIME_LATE;
                    timeSortArrow.setImageResource(R.mipmap.browsedown);
                    repoSortText.setTextColor(getResources().getColor(R.color.text_common));
                    timeSortText.setTextColor(getResources().getColor(R.color.text_secondary_common));
                }
                break;
            case R.id.layout_category:
                Intent intent = new Intent(mContext, BabyFenLeiActivity.class);
                // The result comes back through onActivityResult with this request code.
                transitionToForResult(intent, ClientConstant.REQUEST_BABY_FENLEI);
                return;
            default:
                return;
        }

        // Only the sort cases get here; these steps match loadData.
        pageIndex = 1;
        recyclerView.loadMoreFinish(false, true);
        executor.onProductQuery(pageIndex, 5, keyword, productState, sortOrder, childId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in init().
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BabyManagerEvent event) {
        // A visible fragment reloads only for events with isRefresh() true; a hidden one reloads
        // on every event.
        if (getUserVisibleHint()) {
            if (event.isRefresh()) {
                pageIndex = 1;
                loadData();
            }
        } else {
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onProductSearchResult(boolean success, String message, ProductSearchResponse response) {
        if (success) {
            if (pageIndex == 1) {
                // Page 1 replaces the rows; later pages are added to the end.
                adapter.clear();
            }

            // A null or empty page reports the list as empty with no more to load; otherwise
            // load-more stays open.
            if (response.getList() == null || response.getList().size() == 0) {
                recyclerView.loadMoreFinish(true, false);
            } else {
                recyclerView.loadMoreFinish(false, true);
            }

            // A null list is treated as zero rows.
            int count = response.getList() == null ? 0 : response.getList().size();
            for (int i = 0; i < count; i++) {
                ProductBase pb = response.getList().get(i);
                ProductAdapter2.ProductItem pi = new ProductAdapter2.ProductItem(pb.getId(), pb.getProductName(),
                        pb.getProductMainPic(), pb.getDiscountPrice(), pb.getPrice(), pb.getStock(),
                        pb.getHistorySales());
                // Each row is stamped with this tab's state.
                pi.setState(productState);
                adapter.addItem(pi);
            }
            // One full notify after all rows are added.
            adapter.notifyDataSetChanged();
        } else {
            mContext.showTip(message);
        }

        // Every page-1 reply, success or failure, stops the spinner and scrolls to the top.
        if (pageIndex == 1) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.smoothScrollToPosition(0);
        }

        // A failed later page is requested again by the next load-more.
        if (!success && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onProductDetail(boolean success, String message, ProductAdapter2.ProductItem item) {

    }

    @Override
    public void onProductLoaded(boolean success, String message, ProductAdapter2.ProductItem item) {
        if (success) {
            // The row is found with indexOf on the adapter's list and removed locally, with no
            // reload and no event posted.
            int index = adapter.getItems().indexOf(item);

            adapter.remove(index);
        } else {
            mContext.showTip(message);
        }
    }

    @Override
    public void onProductUpdate(boolean success, String message, ProductAdapter2.ProductItem item) {
        if (success) {
            // Reloads from page 1 before the tip is shown, so the result replaces the list.
            pageIndex = 1;
            loadData();

            mContext.showTip("操作成功");
        } else {
            mContext.showTip(message);
        }
    }

    @Override
    public ProductActionCallback initExecutor() {
        // The presenter gets this fragment as its callback, so results come back through the
        // methods above.
        return new ProductSearchPresenter(this);
    }

    private ProductAdapter2.ProductActionListener itemListener = new ProductAdapter2.ProductActionListener() {
        @Override
        public void onProductEdit(ProductAdapter2.ProductItem item) {
            // An edit goes to the presenter's save call.
            executor.onProductSaved(item);
        }

        @Override
        public void onProductRemove(ProductAdapter2.ProductItem item) {
            // Deleting a product asks for confirmation first.
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setMessage("商品删除确认?");
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog) {
                    // Confirming asks the presenter to remove the item, then closes the dialog;
                    // cancelling only closes it.
                    executor.onProductRemoved(item);
                    baseDialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog) {
                    baseDialog.dismiss();
                    return false;
                }
            });
            dialog.show();
        }

        @Override
        public void onProductShelf(ProductAdapter2.ProductItem item) {
        }
    };
}
