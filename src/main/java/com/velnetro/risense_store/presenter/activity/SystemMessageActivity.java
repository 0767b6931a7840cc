/*
 * Lists stored system push messages in pages of 20 and lets the user open or clear them.
 * loadMessages reads a page through PushRecordManager, turns each record into a PublicMessageBean
 * and either replaces the MessageAdapter contents (swipe refresh) or appends to them (first load
 * and load-more). The field page is shared by both paths: the SwipeRefreshLayout listener resets
 * it to 0 and onLoadMore increments it. A popup item deletes every stored system record and
 * empties the list. A tapped row is rebuilt into a PushStoreSystemBean and passed to
 * ActivityJumpUtils.jumpToSystemMessage.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.MessageAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BasePopupWindow;
import com.velnetro.risense_store.common.bean.PublicMessageBean;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ActivityJumpUtils;
import com.velnetro.risense_store.push.PushRecordManager;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;

import app.frame.core.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements MessageAdapter.MessageClickListener, XRecyclerView.LoadingListener {
    private XRecyclerView messageList;
    private MessageAdapter messageAdapter;
    private SwipeRefreshLayout refreshLayout;
    private BasePopupWindow popupWindow;

    /**
     * Index of the last page requested. It starts at 0, goes back to 0 on swipe refresh and goes
     * up by one on each load-more; for example, after two load-mores it is 2.
     */
    private int page = 0;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        messageList = findViewById(R.id.message_list);
        refreshLayout = findViewById(R.id.refresh_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        messageList.setHasFixedSize(true);
        messageList.setPullRefreshEnabled(false);
        messageList.setLoadingMoreEnabled(true);
        messageList.setLoadingMoreProgressStyle(4);
        messageAdapter = new MessageAdapter(this, this);
        messageList.setAdapter(messageAdapter);
        messageList.setLoadingListener(this);


        ImageView option = findViewById(R.id.iv_option);
        option.setOnClickListener(v -> {
            // The popup is built after this listener is set, so the null check covers a tap made
            // before it exists; a tap while it is already showing is ignored.
            if (popupWindow == null || popupWindow.isShowing()) return;
            popupWindow.show(option);
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before loading, and refreshLayout is still refreshing at this
                // point, so loadMessages replaces the adapter contents instead of appending.
                page = 0;
                loadMessages(page);
            }
        });

        popupWindow = new BasePopupWindow(this);
        popupWindow.addItem("清除所有消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除系统消息
                PushRecordManager.clearUserRecords(PushStoreSystemBean.class);
                //重置列表
                List<PublicMessageBean> messageList = new ArrayList<>();
                messageAdapter.setMessages(messageList);
                //关闭popUp
                popupWindow.dismiss();
            }
        });
        // The first load runs while refreshLayout is not refreshing, so it takes the append branch
        // on the empty adapter and calls loadMoreComplete.
        loadMessages(page);
    }

    /**
     * The parameter page hides the field of the same name; callers pass the field's current value.
     * The page index and the size 20 are handed to getSystemRecordPage.
     */
    private void loadMessages(int page){
        List<PushStoreSystemBean> list = PushRecordManager.getSystemRecordPage(page, 20);
        Logger.log("initData: list长度   " + list.size() );

        List<PublicMessageBean> messageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //将读取到的数据通过适配器展示到页面上
            try {
                PublicMessageBean publicMessageBean = new PublicMessageBean();
                publicMessageBean.setTime(Long.valueOf(list.get(i).getPushTime()));
                publicMessageBean.setTitle(list.get(i).getTitle());
                publicMessageBean.setContent(list.get(i).getDescribe());
                publicMessageBean.setType(2);
                publicMessageBean.setNoticeType(list.get(i).getType());
                publicMessageBean.setNoticeId(Long.valueOf(list.get(i).getNoticeId()));
                publicMessageBean.setOwnerId(list.get(i).getUserId());
                publicMessageBean.setIotId(Long.valueOf(list.get(i).getIotId()));
                publicMessageBean.setMessagePath(list.get(i).getUrl());
                publicMessageBean.setPushtime(list.get(i).getPushTime());
                publicMessageBean.setStoreId(Long.valueOf(list.get(i).getStoreId()));
                publicMessageBean.setUrl(list.get(i).getUrl());
                publicMessageBean.setCashOutId(list.get(i).getCashOutId());
                publicMessageBean.setTimeStamp(list.get(i).getTimeStamp());
                messageList.add(publicMessageBean);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The branch is chosen by whether a swipe refresh is in progress: refresh replaces the
        // list and stops the spinner, anything else appends and ends the XRecyclerView load-more
        // state.
        if (refreshLayout.isRefreshing()) {
            messageAdapter.setMessages(messageList);
            refreshLayout.setRefreshing(false);
        } else {
            messageAdapter.addMessages(messageList);
            // this. is needed because loadMessages has no local named messageList, but the popup
            // handler above does; here it is the XRecyclerView field.
            this.messageList.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's own list, so it must match the order in which items
        // were set or appended.
        PublicMessageBean bean = (PublicMessageBean)messageAdapter.getMessages().get(position);
        PushStoreSystemBean pushStoreSystemBean = new PushStoreSystemBean();
        pushStoreSystemBean.setType(bean.getNoticeType());
        pushStoreSystemBean.setDescribe(bean.getContent());
        pushStoreSystemBean.setDetail(bean.getDetail());
        pushStoreSystemBean.setIotId(bean.getIotId());
        pushStoreSystemBean.setPushTime(bean.getPushtime());
        pushStoreSystemBean.setNoticeId(bean.getNoticeId());
        pushStoreSystemBean.setTitle(bean.getTitle());
        pushStoreSystemBean.setUrl(bean.getMessagePath());
        pushStoreSystemBean.setUserId(bean.getOwnerId());
        pushStoreSystemBean.setStoreId(bean.getStoreId());
        // setUrl is called a second time; this later value, from getUrl, is the one that stays. At
        // load time both messagePath and url were filled from the record's getUrl.
        pushStoreSystemBean.setUrl(bean.getUrl());
        pushStoreSystemBean.setCashOutId(bean.getCashOutId());
        pushStoreSystemBean.setTimeStamp(bean.getTimeStamp());
        ActivityJumpUtils.jumpToSystemMessage(this,pushStoreSystemBean, false);
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {
        // The page advances before the load, so the first load-more asks for page 1 after the
        // initial page 0.
        page++;
        loadMessages(page);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message;
    }
}
