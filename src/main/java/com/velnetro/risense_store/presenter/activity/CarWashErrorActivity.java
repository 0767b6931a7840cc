/*
 * Shows a paged list of IoT error messages, 20 per page, fetched through IotErrorPresenter with
 * null as the first argument. The first page loads during view setup, a swipe refresh reloads page
 * 1 and load-more requests the next page, all through loadErrors and the shared pageIndex.
 * onIotErrorPage turns each error into a message row, replaces the list while a swipe refresh is
 * running and appends otherwise, then stops whichever indicator was active.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO;
import com.cytaza.server.packet.store.response.v2.iot.IotErrorPageV2Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.IotErrorPageCallback;
import com.velnetro.risense_store.presenter.IotErrorPresenter;
import com.velnetro.risense_store.adapter2.MessageAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarWashErrorActivity extends BaseActivity<IotErrorPresenter> implements MessageAdapter.MessageClickListener, XRecyclerView.LoadingListener, IotErrorPageCallback {
    private XRecyclerView recyclerView;
    private MessageAdapter errorAdapter;
    /**
     * Page last requested, starting at 1; refresh resets it, load-more raises it, and a failed
     * later page lowers it.
     */
    private int pageIndex = 1;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_list2;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.rl));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.swipe_target);
        refreshLayout = findViewById(R.id.swipe_container);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Pull refresh on the list itself is off and refreshing comes from the SwipeRefreshLayout,
        // which is why the list's own onRefresh does nothing.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(4);
        errorAdapter = new MessageAdapter(this, this);
        recyclerView.setAdapter(errorAdapter);
        recyclerView.setLoadingListener(this);
        //下拉刷新控制
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reply replaces the rows, because isRefreshing is still true when it arrives.
                pageIndex = 1;
                loadErrors(pageIndex);
            }
        });
        // No refresh is running for the first load, so its rows are appended to the empty adapter
        // and the load-more footer is completed afterwards.
        loadErrors(pageIndex);
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void loadErrors(int pageIndex) {
        executor.fetchIotErrorPage(null, pageIndex, 20);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadErrors(pageIndex);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public IotErrorPresenter initExecutor() {
        return new IotErrorPresenter(this);
    }

    @Override
    public void onIotErrorPage(boolean success, String message, IotErrorPageV2Response response) {
        if (success) {
            List<IotErrorListDTO> datas = response.getResList();
            // Each error becomes a PublicMessageBean of type 2 that carries the id, title,
            // content, dealt flag and raw create-time string.
            List<com.velnetro.risense_store.common.bean.PublicMessageBean> vlist = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IotErrorListDTO bean=datas.get(i);
                com.velnetro.risense_store.common.bean.PublicMessageBean vipListBean=new com.velnetro.risense_store.common.bean.PublicMessageBean();
                vipListBean.setIotId(bean.getIotId());
                vipListBean.setPushtime(bean.getCreateTime());
                vipListBean.setTitle(bean.getName());
                vipListBean.setHasDealt(bean.getHasDealt());
                vipListBean.setContent(bean.getErrorMessage());
                // Parsing with a ParsePosition returns null rather than throwing, so a missing or
                // mismatched time string leaves the row without a millisecond time.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);
                Date createDate = bean.getCreateTime() == null ? null : formatter.parse(bean.getCreateTime(),pos);
                if (createDate != null) {
                    vipListBean.setTime(createDate.getTime());
                }
                vipListBean.setType(2);
                vlist.add(vipListBean);
            }
            // A running swipe refresh means page 1 was requested, so the rows replace the list;
            // load-more and the first load append instead.
            if (refreshLayout.isRefreshing()) {
                errorAdapter.setMessages(vlist);
            } else {
                errorAdapter.addMessages(vlist);
            }
        }else {
            showTip(message);
            // A failed later page steps back, for example from 4 to 3, so the next load-more asks
            // for page 4 again; the rows already shown stay.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        // Stops the indicator that matches the request: the refresh spinner if it is showing,
        // otherwise the load-more footer.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else {
            recyclerView.loadMoreComplete();
        }

    }
}
