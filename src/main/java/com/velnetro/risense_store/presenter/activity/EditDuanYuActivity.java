/*
 * Manages the list of quick-reply phrases, with at most ten entries. The whole list travels as a
 * JSON string array. loadData calls executor.onNoticeCleared, and onActionResult replaces the
 * adapter contents with the array it receives. Adding and deleting never change the adapter
 * directly. They build a new full array from the current items and send it through
 * executor.onNotice. When onActionFailed reports success, loadData runs again, so the screen
 * always shows what came back from the presenter.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.NoticeCallback;
import com.velnetro.risense_store.contract.ActionCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.QuickReplyPresenter;
import com.velnetro.risense_store.adapter2.StringAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import app.core.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class EditDuanYuActivity extends BaseActivity<NoticeCallback> implements ActionCallback {

    private SwipeMenuRecyclerView phraseList;
    private StringAdapter adapter;

    /**
     * A successful answer with empty content leaves the current list untouched. Otherwise the list
     * is cleared and filled in order from the parsed array. For example, ["hi","bye"] gives two
     * rows.
     */
    @Override
    public void onActionResult(boolean success, String msg, String content) {
        if(success){
            if(!TextUtils.isEmpty(content)){
                adapter.clear();
                List<String> tempList = AppInitializer.getGson().fromJson(content, new TypeToken<List<String>>(){}.getType());
                for (String tempString : tempList) {
                    adapter.addItem(tempString);
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            showTip(msg);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        findViewById(R.id.add_reply_button).setOnClickListener(v -> {
            // The limit of ten is checked before the add screen is opened. A user with ten phrases
            // never reaches it.
            if(adapter.getItems().size()>=10){
                showTip("最多添加十条");
                return;
            }
            // 713 is the request code that onActivityResult matches when the new phrase comes
            // back.
            transitionToForResult(new Intent(mContext, EditDuanYuAddActivity.class),713);

        });
        phraseList = (SwipeMenuRecyclerView) findViewById(R.id.rvList);
        phraseList.setLayoutManager(new LinearLayoutManager(mContext));
        phraseList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 40, getResources().getColor(R.color.bg_grey_default)));
        phraseList.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.list_header_phrase,null,false));
        phraseList.setSwipeMenuCreator(swipeMenuCreator);
        phraseList.setItemViewSwipeEnabled(false);
        phraseList.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new StringAdapter(mContext);
        phraseList.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        executor.onNoticeCleared();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 713:
                // EditDuanYuAddActivity only sets RESULT_OK together with a non-empty "content"
                // extra. Back navigation gives no data, and this branch skips it.
                if(resultCode == RESULT_OK){
                    String text = data.getStringExtra("content");
                    // The new phrase goes on a copy of the current items, so the adapter is
                    // unchanged until the updated list is loaded back. For example, [a, b] plus c
                    // is sent as ["a","b","c"].
                    List<String> tempList = new ArrayList<>();
                    tempList.addAll(adapter.getItems());
                    tempList.add(text);
                    // Removes every quote from the phrases before serializing, so quotes typed in
                    // a phrase disappear. For example, a"b is sent as ["ab"].
                    for (int i = 0; i < tempList.size(); i++) {
                        String item = tempList.get(i);
                        if(item != null && item.contains("\"")) {
                            tempList.set(i, item.replace("\"", ""));
                        }
                    }
                    String jsonString = AppInitializer.getGson().toJson(tempList);
                    executor.onNotice(jsonString);
                }
                break;
        }
    }

    /**
     * The list reloads each time the screen returns from the stopped state, for example after a
     * child screen closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * When success is true, the list is fetched again rather than patched locally.
     */
    @Override
    public void onActionFailed(boolean success, String msg) {
        if(success){
            loadData();
        }else{
            showTip(msg);
        }
    }

    @Override
    public NoticeCallback initExecutor() {
        return new QuickReplyPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_duanyu;
    }

    /**
     * Builds one right-side delete entry for every row. The entry has a grey background, a white
     * icon and white text.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // delete action shown when an item is swiped
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.color.bg_grey_default);
            deleteItem.setImage(R.drawable.ic_delete_white);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(210);
            deleteItem.setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Deletes by position. The item at the adapter position is removed from a copy of the list,
     * and the remaining array is sent through onNotice. For example, deleting position 1 of [a, b,
     * c] sends ["a","c"]. The menu is closed after the request goes out.
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            final int position = menuBridge.getAdapterPosition();
            List<String> tempList = new ArrayList<>();
            tempList.addAll(adapter.getItems());
            tempList.remove(position);
            String jsonString = AppInitializer.getGson().toJson(tempList);
            executor.onNotice(jsonString);
            menuBridge.closeMenu();
        }
    };
}
