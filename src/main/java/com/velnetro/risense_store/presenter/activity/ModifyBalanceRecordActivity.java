/*
 * Shows a paged list of balance modification records for one member, under a header with the
 * member's name, phone, balance and avatar. launch passes the member id as "userId"; loadData
 * reads it and requests page pageNo, 20 records at a time. Pull-to-refresh resets pageNo to 1 and
 * load-more increments it. onBalanceRecord consumes each page, clearing the adapter and refilling
 * the header only for page 1.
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

import com.cytaza.server.packet.store.response.membership.ModifyBalanceRecordResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.BalanceRecordCallback;
import com.velnetro.risense_store.presenter.BalanceRecordPresenter;
import com.velnetro.risense_store.adapter2.BalanceRecordAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ModifyBalanceRecordActivity extends BaseActivity<BalanceRecordPresenter> implements BalanceRecordCallback {

    private SwipeMenuRecyclerView recordList;
    private SwipeRefreshLayout refreshLayout;
    private View headerView;

    private BalanceRecordAdapter recordAdapter;
    /**
     * Page of the request in flight; it is advanced before the request and stepped back if a later
     * page fails.
     */
    private int pageNo = 1;
    private long userId = 0;

    public static void launch(Context context, long userId) {
        Intent intent = new Intent(context, ModifyBalanceRecordActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_recharge_list;
    }

    @Override
    public BalanceRecordPresenter initExecutor() {
        return new BalanceRecordPresenter(this);
    }

    /**
     * An empty or missing list marks the end of paging, while a non-empty one keeps load-more
     * open; the records are appended either way.
     */
    @Override
    public void onBalanceRecord(boolean isSuccess, String message, ModifyBalanceRecordResponse response) {
        if (isSuccess && response != null) {
            // Page 1 replaces the list, so old records are removed before the new ones are added.
            if(pageNo == 1) {
                recordAdapter.clear();
            }
            if(null == response.getResList() || response.getResList().size() == 0) {
                recordList.loadMoreFinish(true, false);
            }else{
                recordList.loadMoreFinish(false, true);
            }
            recordAdapter.addItems(response.getResList());
        } else {
            mContext.showTip(message);
        }
        // Header fields come from any non-null page-1 response, including one that arrived with a
        // failure flag.
        if (pageNo == 1) {
            refreshLayout.setRefreshing(false);
            if (response != null) {
                ((TextView)headerView.findViewById(R.id.tv_user_name)).setText(response.getShowNickname());
                ((TextView)headerView.findViewById(R.id.tv_user_no)).setText(response.getShowPhoneNumber());
                ((TextView)headerView.findViewById(R.id.tv_user_balance)).setText("余额 : " + response.getShowBalance());
                ImageLoaderUtil.loadImageSU(response.getAvatar(), headerView.findViewById(R.id.iv_user_head), R.mipmap.ic_default_avatar);
            }
        }
        // A failed later page undoes the increment. For example, a failure on page 3 sets pageNo
        // back to 2, so the next load-more requests page 3 again.
        if (pageNo > 1 && !(isSuccess && response != null)) {
            pageNo--;
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true, findViewById(R.id.rl_title_root));
        StatusBarCompat.setDarkIconMode(this);
        recordAdapter = new BalanceRecordAdapter(mContext);
        ((TextView)findViewById(R.id.tv_title)).setText("余额修改记录");
        ((ImageView)findViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recordList = findViewById(R.id.rv_list);
        recordList.setLayoutManager(new LinearLayoutManager(mContext));
        recordList.useDefaultLoadMore();
        recordList.setItemViewSwipeEnabled(false);
        recordList.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line_divider_color)));
        // Inflated against recordList without attaching, then added as a list header above the
        // records.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_consumer_info, recordList, false);
        recordList.addHeaderView(headerView);
        recordList.setAdapter(recordAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }
        });
        recordList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadData();
            }
        });
        recordList.loadMoreFinish(false, true);
    }

    /**
     * A missing id (0) shows an error tip and closes the screen instead of requesting records.
     */
    @Override
    protected void loadData() {
        userId = getIntent().getLongExtra("userId", 0);
        if(userId == 0) {
            showTip("数据错误，请稍候再试！");
            finish();
            return;
        }
        // Resets the load-more state before each request.
        recordList.loadMoreFinish(false, true);
        executor.loadBalanceRecords(userId, pageNo, 20);
    }
}
