package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.recent.RecentFragment;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.dialog.DeleteMessageDialog;
import com.velnetro.risense_store.presenter.activity.CarWashErrorActivity;
import com.velnetro.risense_store.presenter.activity.OrderInfoActivity;
import com.velnetro.risense_store.presenter.activity.SystemMessageActivity;
import com.velnetro.risense_store.presenter.event.MessageEvent;
import com.velnetro.risense_store.push.PushRecordManager;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;

import app.frame.core.executor.ActivityExecutor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message hub. It shows unread badges for system, car-error and order pushes, hosts the
 * recent-chat list, and shows a tip while the chat socket is down.
 */
public class MessageCenterFragment extends BaseFragment implements ChatSdkCallback {

    private View systemBadge;
    private View carErrorBadge;
    private View orderBadge;
    private View chatEmptyView;
    private View connectionTipView;

    @Override
    public ActivityExecutor initExecutor() {
        // There is no executor. This screen reads PushRecordManager and ChatManager directly.
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_message;

    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy, so MESSAGE_UNREAD_REFRESH events can refresh
        // the badges while the fragment lives.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        StatusBarCompat.setBarPaddingTop(getActivity(), getView().findViewById(R.id.action_bar_container));
        View layoutSystem = findView(R.id.layout_system_msg);

        View layoutError = findView(R.id.common_constraint_layout__error_order_list);
        View layoutOrder = findView(R.id.layout_order_list);

        systemBadge = findView(R.id.oval_system_msg);
        carErrorBadge = findView(R.id.oval_store_order_msg);
        orderBadge = findView(R.id.oval_order_msg);

        chatEmptyView = findView(R.id.layout_chat_list_empty);
        connectionTipView = findView(R.id.layout_socket_connection_error_tip);

        SwipeRefreshLayout mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_view);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only dismisses the spinner. Nothing is reloaded here.
                mRefreshLayout.setRefreshing(false);

            }
        });
        layoutSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MessageCenterFragment.this.getActivity(), SystemMessageActivity.class);
                MessageCenterFragment.this.getActivity().startActivity(intent);
                // Every push of this type is marked read when its list opens, so updateBadges can
                // clear that badge at once.
                PushRecordManager.markAllRead(PushStoreSystemBean.class);
                updateBadges();
                onBadgeUpdated();
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MessageCenterFragment.this.getActivity(), CarWashErrorActivity.class);
                MessageCenterFragment.this.getActivity().startActivity(intent);
                // Every push of this type is marked read when its list opens, so updateBadges can
                // clear that badge at once.
                PushRecordManager.markAllRead(PushCarErrBean.class);
                updateBadges();
                onBadgeUpdated();
            }
        });
        layoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MessageCenterFragment.this.getActivity(), OrderInfoActivity.class);
                MessageCenterFragment.this.getActivity().startActivity(intent);
                // Every push of this type is marked read when its list opens, so updateBadges can
                // clear that badge at once.
                PushRecordManager.markAllRead(PushStoreOrderBean.class);
                updateBadges();
                onBadgeUpdated();
            }
        });

        RecentFragment recentFragment = RecentFragment.newInstance();
        // 设置最近会话列表的一些操作监听
        recentFragment.setContactListener(new RecentFragment.ContactListener() {
            @Override
            public boolean onContactLongClick(MyContact contact) {

                // The first button's label depends on whether the contact is already pinned.
                // Clicking it sets the opposite state.
                String tip = "置顶";
                if (contact.isStickyAtTop()) {
                    tip = "取消置顶";
                }
                DeleteMessageDialog dialog = new DeleteMessageDialog(getContext(), R.style.Dialog);
                dialog.setTopClick(tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the inverse of the pinned state read when the dialog opened.
                        ChatManager.sdkInstance.setContactSticky(contact.getContactUid(), !contact.isStickyAtTop());
                        dialog.dismiss();
                    }
                });
                dialog.setDeleteclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatManager.sdkInstance.deleteContact(contact.getContactUid());
                        dialog.dismiss();
                    }
                });
                dialog.show();

                return true;
            }

            @Override
            public void onContactClick(MyContact reconnect) {
                ChatActivity.openChat(mContext, reconnect.getContactUid());
            }

            @Override
            public void onContactsChanged(List<MyContact> contacts) {
                // An empty contact list shows the placeholder. Any change also refreshes the
                // badges.
                if (contacts.size() <= 0) {
                    chatEmptyView.setVisibility(View.VISIBLE);
                } else {
                    chatEmptyView.setVisibility(View.GONE);
                }
                updateBadges();
                onBadgeUpdated();
            }
        });

        // The recent list is held by the child fragment manager, so its lifecycle follows this
        // fragment.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layout_recent_chat_content, recentFragment);
        ft.commit();

        // Sets the badges once when the view is built, so they are correct before any event
        // arrives.
        updateBadges();
    }

    /**
     * Each badge is visible while its unread count is above zero and hidden at zero.
     */
    private void updateBadges() {
        if (PushRecordManager.getCarErrUnreadCount() > 0) {
            carErrorBadge.setVisibility(View.VISIBLE);
        } else {
            carErrorBadge.setVisibility(View.GONE);
        }

        if (PushRecordManager.getStoreOrderUnreadCount() > 0) {
            orderBadge.setVisibility(View.VISIBLE);

        } else {
            orderBadge.setVisibility(View.GONE);

        }

        if (PushRecordManager.getSystemUnreadCount() > 0) {
            systemBadge.setVisibility(View.VISIBLE);
        } else {
            systemBadge.setVisibility(View.GONE);
        }

    }

    private void onBadgeUpdated() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so connection callbacks stop reaching this
        // fragment after it is destroyed.
        ChatManager.registerSocketListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ChatManager.unregisterSocketListener(this);

    }

    /**
     * EventBus delivers this on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        switch (event.getMessageCode()) {
            case MESSAGE_UNREAD_REFRESH:
                updateBadges();
                break;
            // Other message codes are ignored.
            default:
                break;
        }

    }

    @Override
    public void onLogin(String appId) {
        // The null check covers a callback that arrives before initView has found the tip view.
        View tipView = connectionTipView;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogout(boolean force, String appId, String reason) {
        // The tip is shown only when a user is logged in and allowed to chat. Otherwise it is left
        // unchanged.
        if (AppContext.self().CURRENT_LOGIN_USER != null && AppContext.self().CURRENT_LOGIN_USER.isCanUseChat()) {
            View tipView = connectionTipView;
            if (tipView != null) {
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConnectionLost() {
        // socket连接断开
        if (AppContext.self().CURRENT_LOGIN_USER != null && AppContext.self().CURRENT_LOGIN_USER.isCanUseChat()) {
            View tipView = connectionTipView;
            if (tipView != null) {
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onConnected() {
        // socket连接成功
        View tipView = connectionTipView;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }
}
