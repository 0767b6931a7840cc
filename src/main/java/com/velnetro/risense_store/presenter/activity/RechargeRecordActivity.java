/*
 * Shows a member's recharge records as a paged list, with a header card for the member's name,
 * phone, balance and avatar. Pages are fetched through RechargePresenter for the userId passed to
 * start, 20 records at a time. Pull-to-refresh resets page to 1, load-more increments it, and
 * onRechargePage merges each result back into the list. The page counter ties these together: it
 * decides whether the list is cleared, whether the header is refreshed and whether a failure rolls
 * the counter back.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.membership.GetRechargePageResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.RechargePageCallback;
import com.velnetro.risense_store.presenter.RechargePresenter;
import com.velnetro.risense_store.adapter2.RechargeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RechargeRecordActivity extends BaseActivity<RechargePresenter> implements RechargePageCallback {

    private SwipeRefreshLayout refreshLayout;
    private RechargeAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * One-based page index sent with each request; page 1 means a fresh load.
     */
    private int page = 1;
    private View headerView;
    /**
     * Re-read from the intent on each loadData; 0 means the extra was not supplied.
     */
    private long userId = 0;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void onRechargePage(boolean success, String msg, GetRechargePageResponse response) {
        if (success && response != null) {
            if (page == 1) {
                // Only a first page replaces the list; later pages append to it.
                adapter.clear();
            }
            // An empty or missing list ends load-more, while a non-empty one leaves it open, so
            // loading stops only once a page comes back empty.
            if (response.getResList() == null || response.getResList().size() == 0) {
                recyclerView.loadMoreFinish(true, false);
            } else {
                recyclerView.loadMoreFinish(false, true);
            }
            adapter.addItems(response.getResList());
        } else {
            // On failure the list is left as it was.
            mContext.showTip(msg);
        }

        // The refresh spinner and header depend only on page 1. The header is filled whenever a
        // response object came back, even if success was false.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (response != null) {
                ((TextView) headerView.findViewById(R.id.tv_name)).setText(response.getShowNickname());
                ((TextView) headerView.findViewById(R.id.tv_phone)).setText(response.getShowPhoneNumber());
                ((TextView) headerView.findViewById(R.id.tv_money)).setText("余额 : " + response.getShowBalance());
                ImageLoaderUtil.loadImageSU(response.getAvatar(), (ImageView) headerView.findViewById(R.id.iv_icon), R.drawable.icon_default);
            }
        }
        // A failed later page is handed back, so the next load-more asks for it again.
        if (page > 1 && !(success && response != null)) {
            page--;
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.nav_bar));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) findViewById(R.id.title)).setText("充值记录");
        adapter = new RechargeAdapter(mContext);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.srl_root);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.useDefaultLoadMore();
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.point_fa)));
        // Inflated against recyclerView with attachToRoot false, so it gets the list's layout
        // params but is attached only through addHeaderView.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_rechargehead, recyclerView, false);
        recyclerView.addHeaderView(headerView);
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
                page++;
                loadData();
            }
        });
        // Leaves load-more open before the first request.
        recyclerView.loadMoreFinish(false, true);
    }

    @Override
    protected void loadData() {
        // A missing extra falls back to 0, which closes the page with a tip instead of requesting
        // records.
        userId = getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            showTip("数据错误，请稍候再试！");
            finish();
            return;
        }
        recyclerView.loadMoreFinish(false, true);
        // Example: after a refresh and two load-more calls, page is 3, so the request carries page
        // 3 with a page size of 20.
        executor.loadRechargePage(userId, page, 20);
    }

    @Override
    public RechargePresenter initExecutor() {
        return new RechargePresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_rechargerecord;
    }
}
