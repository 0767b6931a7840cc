/*
 * Shows a swipeable list of store staff, built from StaffBase records minus the logged-in user,
 * where a tap opens a chat, row actions toggle lock status or open an editor, and a right-swipe
 * menu deletes. The activity passes itself to StaffPresenter, which becomes the executor. Requests
 * go out through executor methods, and the RoleAdapter is updated in the onStaffList, onStaffAdded
 * and onStaffUpdated callbacks. Every resume and every KeFuEvent reloads the list through
 * loadData.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.server.packet.store.dto.StaffBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.RoleAdapter;
import com.velnetro.risense_store.contract.RecordCallback;
import com.velnetro.risense_store.contract.StaffCallback2;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.StaffPresenter;
import com.velnetro.risense_store.presenter.event.KeFuEvent;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeFuActivity extends BaseActivity<RecordCallback> implements StaffCallback2 {

    private SwipeMenuRecyclerView recyclerView;

    /**
     * Builds the same right-swipe menu for every row: one red delete item, 210 wide, with white
     * text.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.color.colorRed);
            deleteItem.setText(R.string.string_delete);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(210);
            deleteItem.setHeight(Color.WHITE);
            rightMenu.addMenuItem(deleteItem);
        }
    };



    private RoleAdapter adapter;

    /**
     * onEdit flips status in place (1 becomes 0, anything else becomes 1) before sending the Role
     * through onRecordAdded, so onStaffUpdated later reads the already-flipped value.
     */
    private RoleAdapter.RoleActionListener itemListener = new RoleAdapter.RoleActionListener() {
        @Override
        public void onEdit(RoleAdapter.Role item) {
            // Toggle between locked (1) and unlocked (0)
            item.setStatus(item.getStatus() == 1 ? 0 : 1);
            executor.onRecordAdded(item);
        }
        @Override
        public void onDelete(RoleAdapter.Role item) {
            // Opens EditKefuActivity with the row's id and role description. Any exception here,
            // such as a null role type, is logged and shown as a tip instead of crashing.
            try {
                Intent intent = new Intent(mContext, EditKefuActivity.class);
                intent.putExtra("userId", item.getId());
                intent.putExtra("name", item.getRoleType().desc);
                transitionTo(intent);
            } catch (Exception e) {
                e.printStackTrace();
                showTip("数据出现错误");
            }
        }
    };

    /**
     * Deletion result. The row is located with indexOf, so data must equal an element of
     * adapter.getItems().
     */
    @Override
    public void onStaffAdded(boolean  success, String msg, RoleAdapter.Role data) {
        if (success) {
            adapter.remove(adapter.getItems().indexOf(data));
            showTip("删除成功");
            try{
                // The chat contact is keyed by the store conversation id built from the staff id.
                // A failure here is only logged, so the server-side staff refresh below still
                // runs.
                ChatManager.sdkInstance.deleteContact(ChatActivity.buildStoreConversationId(String.valueOf(data.getId())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppContext.self().requestStaffList();
        } else {
            showTip(msg);
        }
    }

    @Override
    public RecordCallback initExecutor() {
        return new StaffPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_kefu;
    }

    /**
     * Rebuilds the whole list: clear, copy each staff record into a Role, then one full
     * notifyDataSetChanged. For example, three records that include the logged-in user give two
     * rows.
     */
    @Override
    public void onStaffList(List<StaffBase> list) {
        adapter.clear();
        for (int i = 0; i < list.size(); i++) {
            StaffBase base = list.get(i);
            // The logged-in user is not listed
            if (base.getId().equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {
                continue;
            }
            RoleAdapter.Role role = new RoleAdapter.Role();
            role.setImageUrl(base.getAvatar());
            role.setName(base.getNickName());
            role.setId(base.getId());
            role.setStatus(base.getLocking());
            role.setRoleType(base.getRole());
            adapter.addItem(role);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.container_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImageView iv_add = findViewById(R.id.iv_add);
        // Only admins see the add button.
        iv_add.setVisibility(AppContext.self().isAdmin()?View.VISIBLE:View.GONE);
        iv_add.setOnClickListener(v -> transitionTo(new Intent(mContext, AddKeFuActivity.class)));
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setSwipeMenuCreator(menuCreator);
        // Swipe-to-dismiss is off, so rows leave the list only through the delete menu and
        // onStaffAdded.
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorBackground)));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Tap positions index adapter.getItems() directly, which relies on the adapter
                // showing its items in list order.
                RoleAdapter.Role role = adapter.getItems().get(position);
                ChatActivity.openUserChat(mContext, role.getId());
            }
        });
        // Both listener fields are set by field initializers during construction, so they are
        // already non-null when initView wires them in.
        adapter = new RoleAdapter(mContext, itemListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The single reload path, shared by onResume and the KeFuEvent handler.
        executor.onRecordsCleared();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadData leads to adapter changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeFuEvent event) {
        loadData();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume refreshes the list after returning from AddKeFuActivity or
        // EditKefuActivity.
        loadData();
        super.onResume();
    }

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes right after the request is sent. The row itself is removed only when
            // onStaffAdded reports success.
            int position = menuBridge.getAdapterPosition();
            executor.onRecordRemoved( adapter.getItems().get(position));
            menuBridge.closeMenu();
        }
    };

    @Override
    public void onStaffUpdated(boolean success, String msg, RoleAdapter.Role data) {
        if (success) {
            // The tip follows the status set in onEdit: 1 shows the locked message, and any other
            // value shows the unlocked message.
            showTip(data.getStatus() == 1 ? "锁定成功" : "解锁成功");
            adapter.notifyItemChanged(adapter.getItems().indexOf(data));
            AppContext.self().requestStaffList();
        } else {
            showTip(msg);
        }
    }
}
