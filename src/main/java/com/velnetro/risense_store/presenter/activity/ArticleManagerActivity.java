/*
 * Shows a paged, pull-to-refresh list of articles, loaded five at a time through
 * ArticlePresenter.loadArticlePage. Refreshing resets pageNum to 1 and loading more increments it;
 * onArticlePageResponse clears the list for page 1, appends each page and sets whether more can
 * load, and rolls pageNum back when a load-more fails. Tapping a row opens its details; the row's
 * menu icon opens a popup to push, delete or show a dialog, with push and delete results returned
 * to onArticleFailed and onArticleDto. An ArticleManagerEvent on the main thread reloads from page
 * 1.
 */
package com.velnetro.risense_store.presenter.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;
import com.cytaza.server.packet.store.response.v2.article.PageArticleResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ArticleAdapter;
import com.velnetro.risense_store.contract.ArticleListCallback;
import com.velnetro.risense_store.contract.ArticlePageListener;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.DialogUtil;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.presenter.ArticlePresenter;
import com.velnetro.risense_store.presenter.event.ArticleManagerEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleManagerActivity extends BaseActivity<ArticlePageListener> implements ArticleListCallback {

    private ArticleAdapter adapter;

    private SwipeMenuRecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * One-based page index shared by refresh, load-more and the response handler, which reads it
     * to decide whether to replace or append rows.
     */
    private int pageNum = 1;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_article_manager;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.layout_root));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.layout_return).setOnClickListener((v) -> {
            finish();
        });

        ImageView ivEdit = findViewById(R.id.layout_edit);
        // Only admins see the edit icon; tapping it opens the same dialog as the popup's more
        // option.
        ivEdit.setVisibility(AppContext.self().isAdmin() ? View.VISIBLE : View.GONE);
        ivEdit.setOnClickListener((v) -> {
            DialogUtil.showNormalDialog(this);
        });

        adapter = new ArticleAdapter(mContext, menuListener);
        refreshLayout = findViewById(R.id.refresh_article_list);
        recyclerView = findViewById(R.id.recycler_article_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });

        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        });

        // Reports the list as non-empty with more to load, so the load-more listener can fire
        // before the first response arrives.
        recyclerView.loadMoreFinish(false, true);

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, StoreArticleDetailsActivity.class);
                // The position indexes the adapter's current items, which match the rows on screen
                // because responses and deletions go through the adapter.
                intent.putExtra("articleId", adapter.getItems().get(position).getArticleId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Resets the load-more footer before each request; the response then sets the final state.
        recyclerView.loadMoreFinish(false, true);
        executor.loadArticlePage(pageNum, 5);
    }

    @Override
    public ArticlePageListener initExecutor() {
        return new ArticlePresenter(this);
    }

    /**
     * The response is matched to a request only through pageNum, so it assumes pageNum has not
     * changed since the request was sent.
     */
    @Override
    public void onArticlePageResponse(boolean success, String msg, PageArticleResponse resp) {
        if (success) {
            // Page 1 replaces all rows and stops the refresh spinner. For example, refreshing
            // after three pages clears 15 rows and shows the first 5 again.
            if (pageNum == 1) {
                adapter.clear();
                refreshLayout.setRefreshing(false);
            }
            // An empty or null page marks the end of the data, so load-more stops firing; a
            // non-empty page keeps it active even if it holds fewer than 5 items.
            if (resp.getResList() != null && resp.getResList().size() != 0) {
                recyclerView.loadMoreFinish(false, true);
            } else {
                recyclerView.loadMoreFinish(true, false);
            }
            adapter.addItems(resp.getResList());
        } else {
            // A failed load-more rolls the index back so the next attempt asks for the same page;
            // for example, a failed page 3 returns pageNum to 2. A failed page 1 only stops the
            // spinner.
            if (pageNum > 1) {
                pageNum--;
            } else {
                refreshLayout.setRefreshing(false);
            }
            mContext.showTip(msg);
        }
        hideLoading();
    }

    /**
     * Despite its name, this reports the result of pushArticle and closes the loading dialog
     * opened by the popup's push option.
     */
    @Override
    public void onArticleFailed(boolean success, String msg) {
        hideLoading();
        if (success) {
            showTip("推送成功");
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onArticleDto(boolean success, String msg, ArticlePageDTO articleDTO) {
        if (success) {
            // Removes the row whose DTO equals the one passed to deleteArticle, found by indexOf.
            adapter.remove(adapter.getItems().indexOf(articleDTO));
            showTip("删除成功");
        } else {
            showTip(msg);
        }
    }

    /**
     * Reloads from page 1 so the response clears the old rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticleManagerEvent event) {
        // Reloads from page 1 so the response clears the old rows before adding new ones.
        pageNum = 1;
        loadData();
    }


    // 文章操作菜单
    private ArticleAdapter.OnArticleClickListener menuListener = new ArticleAdapter.OnArticleClickListener() {
        @Override
        public void onArticleClick(ImageView view, ArticlePageDTO articleDTO) {
            showItemPopup(view, articleDTO);
        }
    };

    /**
     * Builds a new popup on each tap, with the chosen article captured by its three click
     * handlers; each handler closes the popup after acting.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showItemPopup(View view, ArticlePageDTO articleDTO) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.popup_manager_article, null);
        PopupWindow popupWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        itemView.findViewById(R.id.tv_manager_article_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 推送文章
                showLoading("正在推送", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog dialog) {
                        dialog.dismiss();
                    }
                });
                executor.pushArticle(articleDTO.getArticleId());
                popupWindow.dismiss();
            }
        });

        itemView.findViewById(R.id.tv_manager_article_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更多
                DialogUtil.showNormalDialog(ArticleManagerActivity.this);
                popupWindow.dismiss();
            }
        });

        itemView.findViewById(R.id.tv_manager_article_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除文章
                executor.deleteArticle(articleDTO);
                popupWindow.dismiss();
            }
        });

        // Focusable with a background drawable, so touches outside the popup or the back key
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The dismiss listener restores full opacity however the popup closes, undoing the 0.7 dim
        // set just below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.7f);
        int[] pos = WindowUtils.calculatePopWindowPos(mContext, view, itemView);
        // Placed at the computed position for the anchor view, then shifted 50 px left and 70 px
        // up.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                pos[0] - 50, pos[1] - 70);
    }

    /**
     * Changes the alpha of the whole activity window, which dims everything behind the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
