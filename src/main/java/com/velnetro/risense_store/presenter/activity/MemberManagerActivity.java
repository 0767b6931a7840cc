/*
 * Shows a store's members or card holders as a paged list with total and today-added counts, a tab
 * switch between the two types, and keyword search. Two page counters are kept apart: pageIndex
 * for the plain list and searchPage for search results. The searching flag picks which counter and
 * keyword loadData sends, and which counter onMembershipList checks. Requests go to the presenter
 * and results come back through onMembershipList, which clears rows on page 1 and appends them on
 * later pages. It also copies the plain-list rows into cachedMembers, so emptying the search box
 * restores the list without a request.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.StoreMemberShipUserInfo;
import com.cytaza.server.packet.store.response.membership.MembershipListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.BalanceAdapter;
import com.velnetro.risense_store.contract.MembershipListCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.MembershipListPresenter;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员、次卡管理
 */
public class MemberManagerActivity extends BaseActivity<MembershipListPresenter> implements MembershipListCallback, View.OnClickListener {

    private TextView totalCountView;
    private TextView todayAddView;
    private TextView titleView;
    private TextView cardTab;
    private TextView memberTab;
    private EditText searchEdit;
    private LinearLayout contentLayout;
    private LinearLayout headerLayout;
    private LinearLayout searchBarLayout;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private LinearLayout searchToggle;
    private LinearLayout overlayLayout;

    private SwipeMenuRecyclerView memberList;
    private SwipeRefreshLayout refreshLayout;

    private BalanceAdapter adapter;

    /**
     * True while the list shows keyword results; it decides whether searchPage or pageIndex is
     * used for requests and response handling.
     */
    boolean searching = false;
    /**
     * One-based page of the plain list; load-more raises it and a failed later page lowers it
     * back.
     */
    private int pageIndex = 1;
    private String searchKeyword = "";
    /**
     * One-based page of search results, set to 1 on each new search submit.
     */
    private int searchPage = 1;

    /**
     * Snapshot of every plain-list row loaded so far, refreshed after each successful non-search
     * response and put back into the adapter when the search text becomes blank.
     */
    private List<BalanceAdapter.BalanceItem> cachedMembers = new ArrayList<>();

    private String tabType = "TYPE_MEMBER"; //TYPE_MEMBER-会员,TYPE_CARD-次卡

    /**
     * Tracks whether the slide-down search panel is open, so the title tap knows whether to show
     * or hide it.
     */
    private boolean panelShown = false;

    /**
     * Tapping a row through the adapter opens the member detail screen for that row's id.
     */
    private BalanceAdapter.BalanceItemListener itemListener = new BalanceAdapter.BalanceItemListener() {
        @Override
        public void onItemClick(BalanceAdapter.BalanceItem item) {
            MemBerDetailsActivity.launch(MemberManagerActivity.this, item.getId());//进入会员详情页
        }
    };

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_manager;
    }

    /**
     * Hides the soft keyboard using the window token of the view passed in, so any view attached
     * to this window works.
     */
    public void hideSystemKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Runs after tabType changes: closes the search panel and clears the search text. Clearing the
     * text fires the text watcher, which leaves search mode and restores cachedMembers. The title
     * and hint are then set for the new tab, and plain page 1 is requested with an empty keyword.
     */
    private void resetForTab() {
        hidePanel(searchBarLayout,overlayLayout);
        panelShown = false;

        searchEdit.setText("");

        String title;
        if ("TYPE_MEMBER".equals(tabType)) {
            title = mContext.getResources().getString(R.string.text_member_title);
            searchEdit.setHint(mContext.getResources().getString(R.string.hint_search_member));
        } else {
            title = mContext.getResources().getString(R.string.text_membership_title);
            searchEdit.setHint(mContext.getResources().getString(R.string.hint_search_card));
        }
        titleView.setText(title);
        pageIndex = 1;
        executor.loadMembershipList(pageIndex, 10, "", tabType);
    }

    /**
     * Switches the search panel between open and closed, then re-marks the tab matching tabType as
     * selected. Focus is cleared before opening, so the next tap on the field is a focus gain,
     * which the focus listener uses to close the panel and open the keyboard.
     */
    private void toggleSearchPanel() {
        if (panelShown) {
            panelShown = false;
            hidePanel(searchBarLayout,overlayLayout);
        } else {
            searchEdit.clearFocus();
            showPanel(searchBarLayout,overlayLayout);
            panelShown = true;
        }
        if ("TYPE_MEMBER".equals(tabType)) {
            memberTab.setSelected(true);
            cardTab.setSelected(false);
        } else {
            cardTab.setSelected(true);
            memberTab.setSelected(false);
        }
    }

    /**
     * 显示顶部弹出View
     */
    public void showPanel(View top, View bg) {
        // Slides the panel down from one of its own heights above its place (-1) to its place (0)
        // over 300 ms, while the overlay fades from 0 to 1 alpha.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(300);
        top.setVisibility(View.VISIBLE);
        top.startAnimation(ta);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(300);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
        alphaAnimation2.setDuration(300);

        bg.setVisibility(View.VISIBLE);
        bg.startAnimation(alphaAnimation1);
    }

    /**
     * 隐藏顶部弹出的View
     */
    public void hidePanel(View top, View bg) {
        // Reverse of showPanel: the panel slides from its place up by its own height and the
        // overlay fades from 1 to 0, both over 300 ms.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        ta.setDuration(300);
        top.setVisibility(View.GONE);
        top.startAnimation(ta);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
        alphaAnimation1.setDuration(300);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(300);

        bg.setVisibility(View.GONE);
        bg.startAnimation(alphaAnimation1);
    }

    @Override
    public void onMembershipList(boolean success, String errorMsg, MembershipListResponse response) {
        hideLoading();
        if (success) {
            errorLayout.setVisibility(View.GONE);
            memberList.setVisibility(View.VISIBLE);
            // Page 1 of the active mode replaces the list, and any other page appends to it.
            if ((searching && searchPage == 1) || (!searching && pageIndex == 1)) {
                adapter.clear();
            }
            // Missing counts from the server are shown as 0.
            int totalCount = response.getTotalMembers() == null ? 0 : response.getTotalMembers();
            totalCountView.setText(String.format(mContext.getResources().getString(R.string.text_total_member),
                    totalCount));

            int todayAddCount = response.getTodayAddMembers() == null ? 0 : response.getTodayAddMembers();
            todayAddView.setText(String.format(mContext.getResources().getString(R.string.text_recent_member),
                    todayAddCount));

            // The library's loadMoreFinish takes (dataEmpty, hasMore): an empty or missing page
            // ends paging, and any rows keep load-more open.
            if (null == response.getResList() || response.getResList().size() == 0) {
                memberList.loadMoreFinish(true, false);
            } else {
                memberList.loadMoreFinish(false, true);
            }
            // The null check is repeated in the loop condition, so a missing list adds no rows. A
            // null phone or sex becomes an empty string in the item.
            for (int i = 0; response.getResList() != null && i < response.getResList().size(); i++) {
                StoreMemberShipUserInfo userInfo = response.getResList().get(i);
                String phone = userInfo.getPhoneNum() != null ? userInfo.getPhoneNum() : "";
                BalanceAdapter.BalanceItem item = new BalanceAdapter.BalanceItem(userInfo.getUserId(),
                        userInfo.getAvatar(), userInfo.getNickName(), userInfo.getBalance(), phone,
                        userInfo.getSex() == null ? "" : userInfo.getSex().desc);

                adapter.addItem(item);
            }

            // Search results are never cached, so clearing the search brings back the last plain
            // list rather than the results.
            if (!searching) {
                cachedMembers.clear();
                cachedMembers.addAll(adapter.getItems());
            }

            // The empty view is chosen from all rows in the adapter, not from this page alone, so
            // an empty later page keeps earlier rows visible.
            if (adapter.getItems().isEmpty()) {
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            mContext.showTip(errorMsg);
            // On failure, the list is replaced by the error view only when the current mode's page
            // is 1. A later page failing keeps the rows already shown.
            if ((searching && searchPage == 1) || (!searching && pageIndex == 1)) {
                adapter.clear();
                adapter.notifyDataSetChanged();

                memberList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
        // Page 1 comes from pull-to-refresh or a reload, so the spinner is stopped. Other pages
        // come from load-more; a failed one is finished here, a successful one above.
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
        } else if (!success) {
            memberList.loadMoreFinish(false, true);
        }
        // A failed later page is requested again by the next load-more.
        if (!success && searching && searchPage > 1) {
            searchPage--;
        } else if (!success && !searching && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent with dark icons, with the default title view given to
        // the helper.
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.tv_default_title));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        contentLayout = findViewById(R.id.layout_content);
        emptyLayout = findViewById(R.id.layout_empty);
        errorLayout = findViewById(R.id.layout_error);
        totalCountView = findViewById(R.id.tv_total_member);
        todayAddView = findViewById(R.id.tv_recent_member);
        searchEdit = findViewById(R.id.edt_value);
        overlayLayout = findViewById(R.id.layout_search_overlay);
        headerLayout = findViewById(R.id.layout_header);
        searchBarLayout = findViewById(R.id.layout_search_bar);
        searchToggle = findViewById(R.id.layout_search_title);
        // Reload leaves search mode and fetches plain page 1 of the current tab.
        findViewById(R.id.bt_reload).setOnClickListener(v -> {
            searching = false;
            pageIndex = 1;
            executor.loadMembershipList(pageIndex, 10, "", tabType);
        });

        titleView = findViewById(R.id.tv_title);
        searchToggle.setOnClickListener(this);

        memberTab = findViewById(R.id.tv_tab_member);
        cardTab = findViewById(R.id.tv_tab_card);
        memberTab.setOnClickListener(this);
        cardTab.setOnClickListener(this);

        //搜索输入
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the raw text as typed; submitting the search replaces it with the trimmed
                // text.
                searchKeyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text, such as "   ", counts as empty. Search mode ends
                // and the cached plain rows are shown again locally, with no request.
                if (TextUtils.isEmpty(s.toString()) || s.toString().trim().length() == 0) {//内容为空取消搜索
                    findViewById(R.id.bt_clean).setVisibility(View.GONE);
                    searchKeyword = "";
                    adapter.clear();
                    adapter.addItems(cachedMembers);
                    adapter.notifyDataSetChanged();
                    searching = false;
                } else {
                    findViewById(R.id.bt_clean).setVisibility(View.VISIBLE);
                }
            }
        });
        //焦点事件
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.log("edt_value hasFocus = " + hasFocus);
                // Focusing the field while both the panel and overlay are visible opens the
                // keyboard and closes the panel. Losing focus hides the keyboard.
                if (hasFocus) {
                    if (searchBarLayout.getVisibility() == View.VISIBLE &&
                            overlayLayout.getVisibility() == View.VISIBLE) {
                        ViewUtils.showSoftInput(mContext);
                        hidePanel(searchBarLayout,overlayLayout);
                        panelShown = false;
                    }
                } else {
                    ViewUtils.hideSoftInput(searchEdit);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // A search runs on editor action code 3 or on an Enter key event. The event can be
                // null for editor actions, so it is checked before use.
                if (actionId == 3
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String content = searchEdit.getText().toString().trim();
                    hideSystemKeyBoard(view);
                    searchKeyword = content;
                    // Starting at searchPage 1 makes the response clear the list before adding
                    // results. An all-blank trimmed keyword is still sent, as an empty string.
                    searching = true;
                    searchPage = 1;
                    showLoading("", null);
                    loadData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        findViewById(R.id.bt_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text first runs the watcher, which restores the cached rows and
                // ends search mode. Then plain page 1 is fetched again from the server.
                searchEdit.setText("");
                hideSystemKeyBoard(v);
                String content = searchEdit.getText().toString().trim();
                searchKeyword = content;
                searching = false;
                pageIndex = 1;
                showLoading("", null);
                loadData();
            }
        });

        //会员列表
        memberList = findViewById(R.id.my_recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        memberList.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器。
        memberList.useDefaultLoadMore();
        memberList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayout.VERTICAL, 2,
                getResources().getColor(R.color.bg_line_f1f1f1)));// 添加分割线。
        memberList.setItemViewSwipeEnabled(false);
        // A row click reported by the recycler view opens a chat with that row's user. Position
        // indexes the adapter's current items, which are search results while searching.
        memberList.setSwipeItemClickListener(new com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                BalanceAdapter.BalanceItem item = adapter.getItems().get(position);
                ChatActivity.openUserChat(mContext, item.getId());
            }
        });
        adapter = new BalanceAdapter(mContext, itemListener);
        memberList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always goes back to plain page 1, even while search results are
                // shown.
                searching = false;
                pageIndex = 1;
                loadData();
            }
        });
        memberList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the counter of the current mode moves. onMembershipList moves it back if
                // that page fails.
                if (searching) {
                    searchPage++;
                } else {
                    pageIndex++;
                }
                showLoading("", null);
                loadData();
            }
        });
        // Marks the list as not empty with more to load, so load-more is active before the first
        // response arrives.
        memberList.loadMoreFinish(false, true);
    }

    @Override
    public MembershipListPresenter initExecutor() {
        return new MembershipListPresenter(this);
    }

    @Override
    protected void loadData() {
        if (!searching) {
            executor.loadMembershipList(pageIndex, 10, "", tabType);
        } else {
            executor.loadMembershipList(searchPage, 10, searchKeyword, tabType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_title:
                toggleSearchPanel();
                break;
            case R.id.tv_tab_member:
                if ("TYPE_MEMBER".equals(tabType)) {
                    return;
                }
                tabType = "TYPE_MEMBER";
                resetForTab();
                break;
            case R.id.tv_tab_card:
                if ("TYPE_CARD".equals(tabType)) {
                    return;
                }
                tabType = "TYPE_CARD";
                resetForTab();
                break;
        }
    }

}
