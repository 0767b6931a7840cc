/*
 * Lists order notices in pages of 20 and opens the matching order screen when one is tapped.
 * pageNo is the shared cursor: the swipe-refresh listener resets it to 1, onLoadMore increments
 * it, and onOrderNoticePage rolls it back when a load-more request fails. Whether a response
 * replaces or extends the list is decided by the SwipeRefreshLayout's refreshing flag at the
 * moment the callback runs, so that flag is what tells the two modes apart. initView starts the
 * first load of page 1 itself.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.v2.notice.PageOrderNoticeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.MessageAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BasePopupWindow;
import com.velnetro.risense_store.common.bean.PublicMessageBean;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ActivityJumpUtils;
import com.velnetro.risense_store.contract.OrderNoticeCallback;
import com.velnetro.risense_store.presenter.OrderNoticePresenter;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderInfoActivity extends BaseActivity<OrderNoticePresenter> implements MessageAdapter.MessageClickListener, XRecyclerView.LoadingListener, OrderNoticeCallback {
    private XRecyclerView recyclerView;
    private MessageAdapter noticeAdapter;
    private BasePopupWindow popupWindow;
    /**
     * Page last requested; it starts at 1 and is the only paging state this screen keeps.
     */
    private int pageNo=1;
    private SwipeRefreshLayout refreshLayout;
    private String selectedNoticeType;


    private void loadPage(int pageNo){
        executor.fetchOrderNotices(pageNo,20);
    }

    /**
     * Left empty because pull refresh is switched off on the recycler view in initView; refreshing
     * goes through the SwipeRefreshLayout listener instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment so the request asks for the next page, for example moving from 1 to 2; a
        // failed load undoes this step in onOrderNoticePage.
        loadPage(++pageNo);
    }


    @Override
    public void onItemClick(int position) {
        noticeAdapter.getMessages().get(position).getNoticeId();
        // Kept in a field and passed with the parsed bean to ActivityJumpUtils to open the order
        // message screen.
        selectedNoticeType = noticeAdapter.getMessages().get(position).getNoticeType();
        Gson gson =new  Gson();
        PushStoreOrderBean storeOrderBean;
        // Malformed paramJson falls back to an empty PushStoreOrderBean, so the jump still happens
        // instead of the tap failing.
        try {
            storeOrderBean = gson.fromJson(noticeAdapter.getMessages().get(position).getParamJson(),  PushStoreOrderBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            storeOrderBean = new PushStoreOrderBean();
        }

        ActivityJumpUtils.jumpToOrderMessage(OrderInfoActivity.this,selectedNoticeType,storeOrderBean,false);
    }

    @Override
    public void onOrderNoticePage(boolean success, String msg, PageOrderNoticeResponse response) {
        if(success){
            // Each notice is copied into a PublicMessageBean of type 2 for MessageAdapter.
            List<PublicMessageBean> list = new ArrayList<>();
            for (int i = 0;i<response.getResList().size();i++){
                // createTime must match this pattern. parse(String, ParsePosition) returns null on
                // a mismatch instead of throwing, and the time is only set when parsing succeeds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A fresh ParsePosition per item is needed because a successful parse advances its
                // index; a reused one would make the next parse start past the end of the text and
                // fail.
                ParsePosition pos = new ParsePosition(0);
                PublicMessageBean bean = new PublicMessageBean();
                bean.setContent(response.getResList().get(i).getContent());
                bean.setTitle(response.getResList().get(i).getTitle());
                bean.setNoticeId(response.getResList().get(i).getNoticeId());
                bean.setNoticeType(response.getResList().get(i).getNoticeType());
                bean.setType(2);
                // The raw createTime string is kept as the push time even when it does not parse;
                // only the numeric time depends on a successful parse.
                bean.setPushtime(response.getResList().get(i).getCreateTime());
                String createTime = response.getResList().get(i).getCreateTime();
                Date createDate = createTime == null ? null : sdf.parse(createTime, pos);
                if (createDate != null) {
                    bean.setTime(createDate.getTime());
                }
                bean.setParamJson(response.getResList().get(i).getParamJson());
                list.add(bean);
            }
            // While refreshing, the page replaces the list; otherwise it is appended. The first
            // load from initView is not a refresh, so page 1 is appended to the empty adapter.
            if (refreshLayout.isRefreshing()){
                noticeAdapter.setMessages(list);
            }else {
                noticeAdapter.addMessages(list);
            }

        }else {
            showTip(msg);
            // Rollback happens only for a failed load-more and never drops below 1: after a failed
            // request for page 3, pageNo returns to 2 and the next scroll asks for page 3 again.
            if (!refreshLayout.isRefreshing() && pageNo > 1) {
                pageNo--;
            }
        }
        // Ends whichever indicator matches the mode, on success and failure alike, so neither the
        // spinner nor the load-more footer is left running after a response.
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }else {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_message;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.root_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.shopping_order));
        findViewById(R.id.ll_back).setOnClickListener(view -> {
            finish();
        });
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.mine_srl_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Pull refresh belongs to the surrounding SwipeRefreshLayout; the recycler view only
        // handles load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(4);
        noticeAdapter = new MessageAdapter(this,this);
        recyclerView.setAdapter(noticeAdapter);
        recyclerView.setLoadingListener(this);
        popupWindow = new BasePopupWindow(this);//PopupWindow for menu
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before loading makes later load-more requests count on from the
                // first page again.
                pageNo = 1;
                loadPage(pageNo);
            }
        });
        popupWindow.addItem("清除所有消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        loadPage(pageNo);
    }


    @Override
    public OrderNoticePresenter initExecutor() {
        return new OrderNoticePresenter(this);
    }
}
