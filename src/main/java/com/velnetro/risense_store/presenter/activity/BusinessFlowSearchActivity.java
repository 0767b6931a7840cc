/*
 * Runs a paged search of business flows by keyword and order type, and lists the results as rows
 * that open a detail screen. A search starts from the keyboard's search key or from picking a type
 * in the dropdown panel. Each new search resets pageIndex to 1 and records keyword and
 * searchedOrderType, and load-more reuses those values while raising pageIndex.
 * onBusinessFlowSearch fills or extends the adapter, detects the last page and steps pageIndex
 * back after a failed later page. The page size of 20 appears both in each request and in that end
 * check, so the two must change together.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowBean;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowDetailResponse;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowSearchResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.BusinessFlowCallback;
import com.velnetro.risense_store.contract.TimeCallback;
import com.velnetro.risense_store.presenter.BusinessFlowPresenter;
import com.velnetro.risense_store.adapter2.BusinessFlowAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import app.util.ViewUtils;

import java.util.List;

/**
 * Receives search results as BusinessFlowCallback and row taps from its adapter as
 * FlowClickListener; as View.OnClickListener it handles the type selector, the type options, the
 * clear button and the cancel button in one switch.
 */
public class BusinessFlowSearchActivity extends BaseActivity<TimeCallback> implements View.OnClickListener, BusinessFlowCallback, BusinessFlowAdapter.FlowClickListener {

    private LinearLayout ll_search_select;
    private TextView tv_search_type;
    private EditText et_workorder_record_keyword;
    private ImageView iv_clear;
    private TextView tvCancel;
    private SuperRecyclerView recyclerView;
    private LinearLayout iv_empty;
    private LinearLayout mRlSelected;
    private LinearLayout list_select_type;

    private LinearLayout lyShade;
    private TextView tvTypeBack;
    private TextView tvTypeWX;
    private TextView tvTypeAli;
    private BusinessFlowAdapter adapter;

    /**
     * Type picked in the dropdown; it drives the hints, the type label, the highlighted option and
     * any new search, and starts as the general type.
     */
    private String orderType = "ORDER_GENERAL";
    /**
     * 1-based page of the latest request: set to 1 by each new search, raised by load-more and
     * lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Trimmed field text captured when a search is triggered; load-more sends it again, and typing
     * alone does not change it.
     */
    private String keyword;
    /**
     * Order type of the last submitted search. Load-more sends it again with the keyword.
     */
    private String searchedOrderType = "ORDER_GENERAL";
    /**
     * True while the type panel is open; taps on the selector read it to choose between showing
     * and hiding the panel, and picking a type resets it.
     */
    private boolean isClickSelectHide;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_business_flow_search;
    }

    @Override
    protected void initView() {
        super.initView();
        //状态栏
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl));
        StatusBarCompat.setDarkIconMode(this);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(getResources().getString(R.string.business_flow_search));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.txy_right_new).setVisibility(View.GONE);
        ll_search_select = (LinearLayout) findViewById(R.id.ll_search_select);
        ll_search_select.setOnClickListener(this);
        tv_search_type = (TextView) findViewById(R.id.tv_search_type);
        et_workorder_record_keyword = (EditText) findViewById(R.id.et_workorder_record_keyword);
        // Keeps the clear and cancel controls in step with the field and, when the field is empty,
        // restores the hint for the current order type.
        et_workorder_record_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so text made only of spaces still shows both controls even
                // though a search on it is refused.
                int visibility = s.toString().length() > 0 ? View.VISIBLE : View.GONE;
                tvCancel.setVisibility(visibility);
                iv_clear.setVisibility(visibility);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty or blank field gets a new hint; the three hint strings match the
                // branches used in onClick and searchByOrderType.
                if (TextUtils.isEmpty(et_workorder_record_keyword.getText().toString().trim())) {
                    if ("ORDER_ALI".equals(orderType)) {
                        et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_ali));
                    } else if ("ORDER_WX".equals(orderType)) {
                        et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_wx));
                    } else {
                        et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_general));
                    }
                }
            }
        });
        // Only the IME search action starts a search; a blank keyword shows a tip instead of
        // sending a request.
        et_workorder_record_keyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = et_workorder_record_keyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showTip(getResources().getString(R.string.no_search_message));
                } else {
                    // A new search begins at page 1 and fixes the type that load-more will send to
                    // the type selected now.
                    pageIndex = 1;
                    searchedOrderType = orderType;
                    executor.searchFlows(orderType, keyword, pageIndex, 20);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        iv_clear = (ImageView) findViewById(R.id.clover_add_delete);
        iv_clear.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.search_tv_cancle);
        tvCancel.setOnClickListener(this);
        // Hidden at start; the TextWatcher shows it once text is entered, and every search reply
        // hides it again.
        tvCancel.setVisibility(View.GONE);
        recyclerView = (SuperRecyclerView) findViewById(R.id.search_recycle);
        iv_empty = (LinearLayout) findViewById(R.id.rl_workorder_new_vipcard_empty_view);
        mRlSelected = (LinearLayout) findViewById(R.id.rl_selected);
        mRlSelected.setOnClickListener(this);
        list_select_type = (LinearLayout) findViewById(R.id.list_select_type);
        lyShade = (LinearLayout) findViewById(R.id.ly_shade);
        tvTypeBack = (TextView) findViewById(R.id.tv_type_back);
        tvTypeBack.setOnClickListener(this);
        tvTypeWX = (TextView) findViewById(R.id.tv_type_wx);
        tvTypeWX.setOnClickListener(this);
        tvTypeAli = (TextView) findViewById(R.id.tv_type_ali);
        tvTypeAli.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; onBusinessFlowSearch supplies them through setFlows and
        // addFlows.
        adapter = new BusinessFlowAdapter(null, this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean scrollToEnd) {

            }

            @Override
            public void onLoadMore() {
                // Sends searchedOrderType and keyword from the last search rather than the current
                // selection or field text. If the request fails, onBusinessFlowSearch lowers
                // pageIndex, so the next load-more asks for the same page.
                pageIndex++;
                executor.searchFlows(searchedOrderType, keyword, pageIndex, 20);
            }
        });
    }

    /**
     * Opens the type panel: contentView slides down over 300 ms from one of its own heights above
     * its place, while selectedView fades in and lyShade is hidden with a 300 ms fade-out.
     */
    public void showDropdownPanel(View contentView, View selectedView) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300L);
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        selectedView.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(300L);
        lyShade.setVisibility(View.GONE);
        lyShade.startAnimation(alphaAnimation2);
        selectedView.startAnimation(alphaAnimation);
    }

    /**
     * Reverse of showDropdownPanel: the panel slides up by its own height and selectedView fades
     * out over 300 ms, both set to GONE, while lyShade becomes visible with a 300 ms fade-in.
     */
    public void hideDropdownPanel(View contentView, View selectedView) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(300L);
        contentView.setVisibility(View.GONE);
        contentView.startAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300L);
        selectedView.setVisibility(View.GONE);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(300L);
        lyShade.setVisibility(View.VISIBLE);
        lyShade.startAnimation(alphaAnimation2);
        selectedView.startAnimation(alphaAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_select:
            case R.id.rl_selected:
                // The flag makes each tap on either selector view toggle the panel; the soft
                // keyboard is hidden both when opening and when closing.
                if (isClickSelectHide) {
                    isClickSelectHide = false;
                    ViewUtils.hideSoftInput(mContext);
                    hideDropdownPanel(list_select_type, mRlSelected);
                } else {
                    ViewUtils.hideSoftInput(lyShade);
                    showDropdownPanel(list_select_type, mRlSelected);
                    isClickSelectHide = true;
                }
                // Highlights the option that matches orderType and clears the other two; any value
                // other than WX or Ali counts as general.
                if (orderType.equals("ORDER_WX")) {
                    tvTypeWX.setSelected(true);
                    tvTypeAli.setSelected(false);
                    tvTypeBack.setSelected(false);
                } else if (orderType.equals("ORDER_ALI")) {
                    tvTypeAli.setSelected(true);
                    tvTypeWX.setSelected(false);
                    tvTypeBack.setSelected(false);
                } else {
                    tvTypeBack.setSelected(true);
                    tvTypeAli.setSelected(false);
                    tvTypeWX.setSelected(false);
                }
                break;
            case R.id.search_tv_cancle:
                finish();
                break;
            // Each type option sets orderType and then leaves it to searchByOrderType to close the
            // panel, update the label and rerun the search.
            case R.id.tv_type_back:
                orderType = "ORDER_GENERAL";
                searchByOrderType();
                break;
            case R.id.tv_type_wx:
                orderType = "ORDER_WX";
                searchByOrderType();
                break;
            case R.id.tv_type_ali:
                orderType = "ORDER_ALI";
                searchByOrderType();
                break;
            case R.id.clover_add_delete:
                // Clearing the text also fires the TextWatcher, which hides the clear and cancel
                // controls; the hint is then set for the current type.
                et_workorder_record_keyword.setText("");
                if ("ORDER_ALI".equals(orderType)) {
                    et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_ali));
                } else if ("ORDER_WX".equals(orderType)) {
                    et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_wx));
                } else {
                    et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_general));
                }
                break;
        }
    }

    /**
     * Applies a newly picked type: closes the panel, resets the open flag, shows the type name
     * and, when the field has text, starts a fresh page-1 search with that text and type.
     */
    private void searchByOrderType() {
        ViewUtils.hideSoftInput(mContext);
        hideDropdownPanel(list_select_type, mRlSelected);
        isClickSelectHide = false;
        String name;
        if ("ORDER_ALI".equals(orderType)) {
            name = mContext.getResources().getString(R.string.order_detail_type_ali);
        } else if ("ORDER_WX".equals(orderType)) {
            name = mContext.getResources().getString(R.string.order_detail_type_wx);
        } else {
            name = mContext.getResources().getString(R.string.order_detail_type_cash);
        }
        tv_search_type.setText(name);
        String text = et_workorder_record_keyword.getText().toString().trim();
        // A blank field only updates the hint; keyword, searchedOrderType and pageIndex stay as
        // they were, so load-more keeps paging the previous search.
        if (TextUtils.isEmpty(text)) {
            if ("ORDER_ALI".equals(orderType)) {
                et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_ali));
            } else if ("ORDER_WX".equals(orderType)) {
                et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_wx));
            } else {
                et_workorder_record_keyword.setHint(mContext.getResources().getString(R.string.hint_business_flow_search_general));
            }
            return;
        }
        pageIndex = 1;
        keyword = text;
        searchedOrderType = orderType;
        executor.searchFlows(orderType, keyword, pageIndex, 20);
    }


    @Override
    public void onBusinessFlowSearch(boolean success, String message, BusinessFlowSearchResponse response) {
        // Every reply, whatever its outcome, ends the loading state, takes focus from the field
        // and hides the cancel control.
        recyclerView.setLoadingState(false);
        et_workorder_record_keyword.clearFocus();
        tvCancel.setVisibility(View.GONE);
        // A failure, a null response or a null list shows the message. On the first page it also
        // shows the empty view; a failed later page keeps the rows and can be requested again.
        if (!success || response == null || response.getResList() == null) {
            // Example: page 3 fails, pageIndex goes back to 2, and the next load-more requests
            // page 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            } else {
                iv_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            showTip(message);
            return;
        }
        List<BusinessFlowBean> result = response.getResList();
        // First page of a search: fewer than 20 rows, for example 12, means nothing more to load.
        // An empty page shows the empty view instead of the list; otherwise the rows replace the
        // adapter's content.
        if (pageIndex == 1) {
            recyclerView.setLoadToEnd(result.size() < 20);
            if (result.isEmpty()) {
                iv_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            adapter.setFlows(result);
            iv_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }

        // a short or empty page is the last one
        if (result.size() < 20) {
            recyclerView.setLoadToEnd(true);
        }
        if (!result.isEmpty()) {
            adapter.addFlows(result);
        }

    }

    @Override
    public void onBusinessFlowDetail(boolean success, String message, BusinessFlowDetailResponse response) {
    }

    @Override
    public void onFlowClick(Long businessFlowId) {
        // Rows with no id or with an id of -1 open nothing; any other id is passed to
        // BusinessFlowDetailActivity.
        if (businessFlowId == null || businessFlowId.longValue() == -1L) {
            return;
        }
        BusinessFlowDetailActivity.start(this, businessFlowId);
    }

    @Override
    public BusinessFlowPresenter initExecutor() {
        return new BusinessFlowPresenter(this);
    }
}
