/*
 * Shows a paged list of store operation flows with income, expense and profit totals, filtered by
 * a flow-type tab, a time range, one payment method and that method's type and scene conditions.
 * Every query goes through loadFlowPage, which reads the shared filter fields (flowType,
 * beginTime, endTime, selectedPaymentId, the two id lists and pageIndex) and hands them to the
 * presenter. Results come back in onBusinessFlow, which replaces the list for page 1 and appends
 * for later pages. Filter taps only mark beans as selected; confirm, the tabs and pull-to-refresh
 * copy those marks into the query fields, reset pageIndex to 1 and reload. The first successful
 * response also sets the default time range, and the date picker stays blocked until then.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowResponse;
import com.cytaza.server.packet.store.response.businessflow.ConditionBean;
import com.cytaza.server.packet.store.response.businessflow.PaymentBean;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.OperationFlowDatePicker;
import com.velnetro.risense_store.contract.BusinessFlowSingleCallback;
import com.velnetro.risense_store.presenter.BusinessFlowPresenter2;
import com.velnetro.risense_store.adapter2.BusinessFlowAdapter;
import com.velnetro.risense_store.adapter2.ConditionAdapter;
import com.velnetro.risense_store.adapter2.PaymentAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves as the presenter's callback and as listener for payment, condition, date-picker and
 * flow-item events, so every adapter and the picker report back into this one screen state.
 */
public class OperationFlowActivity extends BaseActivity<BusinessFlowPresenter2>
        implements BusinessFlowSingleCallback, PaymentAdapter.OnPaymentSelectedListener,
        ConditionAdapter.OnConditionSelectedListener,
        OperationFlowDatePicker.DatePickerTimeListener, BusinessFlowAdapter.FlowClickListener {

    //是否展开状态选择面板
    private boolean statusExpanded = false;
    //是否展开支付类型选择面板
    private boolean typeExpanded = false;
    //支付方式文本
    private TextView statusFilterText;
    //顶部状态筛选按钮
    private LinearLayout statusFilterButton;
    //状态筛选左侧背景透明布局
    private LinearLayout statusFilterOverlay;
    //状态筛选面板
    private LinearLayout statusFilterPanel;
    //流水类型标题
    private TextView typeTitle;
    //使用场景标题
    private TextView sceneTitle;
    //支付方式容器
    private RecyclerView paymentGrid;
    //流水类型和使用场景容器
    private LinearLayout conditionPanel;
    //流水类型容器
    private RecyclerView typeGrid;
    //使用场景容器
    private RecyclerView sceneGrid;
    //重置
    private TextView resetButton;
    //确定
    private TextView confirmButton;
    //支付方式类型适配器
    private PaymentAdapter paymentAdapter;
    //交易流水类型适配器
    private ConditionAdapter typeAdapter;
    //使用场景适配器
    private ConditionAdapter sceneAdapter;
    //标题文本
    private TextView titleText;
    //交易流水类型顶部筛选按钮
    private LinearLayout typeFilterButton;
    //交易流水类型左侧透明层
    private LinearLayout typeFilterOverlay;
    //交易流水类型选择面板
    private LinearLayout typeFilterPanel;
    //全部运营流水
    private TextView allTab;
    //线下运营流水
    private TextView offlineTab;
    //线上运营流水
    private TextView onlineTab;
    //顶部时间范围文本
    private TextView dateRangeText;
    //交易流水子项列表
    private SuperRecyclerView flowList;
    //交易流水子项适配器
    private BusinessFlowAdapter flowAdapter;
    //当前页
    private int pageIndex = 1;
    //当前选择的交易流水列表
    private List<Integer> selectedTypeIds = new ArrayList<>();
    //当前选择的使用场景列表
    private List<Integer> selectedSceneIds = new ArrayList<>();
    //当前选中的支付方式类型
    private Integer selectedPaymentId;
    //默认时间或者用户选择后的时间(UI展示)
    private String beginTime;
    /**
     * Both ends are kept as "yyyy-MM-dd HH:mm" strings for display; formatStartTime and
     * formatEndTime convert them to seconds precision only when a query is sent. They stay null
     * until the first successful response fills them.
     */
    private String endTime;
    //统计列表
    private TextView incomeText;
    private TextView expenseText;
    private TextView profitText;
    //刷新
    private SwipeRefreshLayout refreshLayout;
    //空结果
    private LinearLayout emptyView;
    //交易流水类型
    private String flowType;
    //时间选择器
    private OperationFlowDatePicker datePicker;
    //默认支付方式、流水类型、使用场景未加载
    private boolean paymentListLoaded = false;
    //第一次进入页面
    private boolean firstLoad = true;

    /**
     * contentView and errorView are swapped on results: a failure before any success hides the
     * content and shows the error panel with its retry button.
     */
    private View contentView;
    private View errorView;
    private View retryButton;
    /**
     * Set on the first successful response and never cleared, so later failures leave the loaded
     * content visible and only show a tip.
     */
    private boolean hasLoaded = false;

    /**
     * Clears every selection mark, through the adapters and directly on the PaymentBean objects
     * and their nested ConditionBean lists, then hides the type/scene panel. It leaves
     * selectedPaymentId and the id lists alone, so callers that want the query changed must
     * re-read them from the adapters afterwards.
     */
    private void resetFilters() {
        //清除选中状态
        paymentAdapter.clearSelection();
        typeAdapter.clearSelection();
        sceneAdapter.clearSelection();
        List<PaymentBean> payments = paymentAdapter.getPayments();
        // The flags live on the beans themselves, so they are cleared here as well; otherwise a
        // payment's conditions would still carry old marks when onPaymentSelected hands its lists
        // to the adapters again.
        for (int i = 0; i < payments.size(); i++) {
            PaymentBean paymentBean = payments.get(i);
            //重置支付方式
            paymentBean.setSelect(false);
            List<ConditionBean> sceneList = paymentBean.getSceneList();
            List<ConditionBean> typeList = paymentBean.getTypeList();
            // The type list is walked only when the scene list is non-null. A payment with scenes
            // may still have no type list, which is then skipped.
            if (sceneList != null) {
                for (int i1 = 0; i1 < sceneList.size(); i1++) {
                    sceneList.get(i1).setSelect(false);
                }
                for (int i1 = 0; typeList != null && i1 < typeList.size(); i1++) {
                    typeList.get(i1).setSelect(false);
                }
            }
        }
        // A hidden panel matches the state where no payment is selected; onPaymentSelected shows
        // it again.
        conditionPanel.setVisibility(View.GONE);
    }

    @Override
    public void onFlowClick(Long flowId) {
        // An id of -1 is ignored; any other id opens the detail screen for that flow.
        if (flowId != -1L) {
            BusinessFlowDetailActivity.start(this, flowId);
        }
    }

    @Override
    public void onPaymentSelected(int payId) {
        // payId is used as an index into the adapter's payment list. The old flag is read before
        // resetFilters wipes it, so tapping the already selected payment leaves everything cleared
        // and the panel hidden, while tapping another one selects only that payment.
        List<PaymentBean> payments = paymentAdapter.getPayments();
        //是否处于被选中状态
        boolean isSelect = payments.get(payId).isSelect();
        //重置所有支付、类型、场景
        resetFilters();
        //选中支付
        if (!isSelect) {
            for (int i = 0; i < payments.size(); i++) {
                PaymentBean paymentBean = payments.get(i);
                if (i == payId) {
                    paymentBean.setSelect(true);
                } else {
                    paymentBean.setSelect(false);
                }
            }
            // Only the payment adapter is notified here; the type and scene grids get new data
            // through setData below.
            paymentAdapter.notifyDataSetChanged();
            //展示其他列表
            conditionPanel.setVisibility(View.VISIBLE);
            //类型列表
            List<ConditionBean> typeList = payments.get(payId).getTypeList();
            // Titles are hidden when the chosen payment has no types or scenes; setData still
            // receives the null or empty list.
            if (typeList == null || typeList.size() == 0) {
                typeTitle.setVisibility(View.GONE);
            } else {
                typeTitle.setVisibility(View.VISIBLE);
            }
            typeAdapter.setData(typeList);
            //场景列表
            List<ConditionBean> sceneList = payments.get(payId).getSceneList();
            if (sceneList == null || sceneList.size() == 0) {
                sceneTitle.setVisibility(View.GONE);
            } else {
                sceneTitle.setVisibility(View.VISIBLE);
            }
            sceneAdapter.setData(sceneList);
        }
    }


    /**
     * Handles every query result. On success the time range is fixed once, page 1 replaces list
     * and totals while later pages append, and both loading indicators are cleared. On failure the
     * list is marked as ended; each reload path sets that flag back to false before querying.
     */
    @Override
    public void onBusinessFlow(boolean success, String retMsg, BusinessFlowResponse data) {
        if (success && data != null) {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            hasLoaded = true;
            // Runs only on the first success. Server timestamps are used when both are present;
            // otherwise the range defaults to today.
            if (firstLoad) {
                if (data.getBeginTimeStamp() != null && data.getEndTimeStamp() != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    beginTime = format.format(data.getBeginTimeStamp());
                    endTime = format.format(data.getEndTimeStamp());
                    dateRangeText.setText(beginTime + " 至 " + endTime);
                } else {
                    Date date = new Date();
                    // The "23:59" and "00:00" in these patterns are not pattern letters and are
                    // copied as literal text, so only the date comes from the clock, giving today
                    // from 00:00 to 23:59.
                    SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd 23:59");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00");
                    beginTime = format.format(date.getTime());
                    endTime = endFormat.format(date.getTime());
                    dateRangeText.setText(beginTime + " 至 " + endTime);
                }
                // Clearing this unblocks the date picker click handler.
                firstLoad = false;
            }
            // Page 1 is requested by the initial load, refresh, tab switches, confirm, date
            // changes, and by retry while still on page 1.
            if (pageIndex == 1) {
                //第一次查询，设置支付方式、交易流水类型、使用场景
                if (!paymentListLoaded && data.getPaymentList() != null) {
                    List<PaymentBean> payBeans = data.getPaymentList();
                    paymentAdapter.setData(payBeans);
                    paymentListLoaded = true;
                }
                // An empty amount leaves the previous text in place rather than clearing it.
                if (!TextUtils.isEmpty(data.getIncomeMoney())) {
                    incomeText.setText("收入 " + data.getIncomeMoney());
                }
                if (!TextUtils.isEmpty(data.getPayMoney())) {
                    expenseText.setText("支出 " + data.getPayMoney());
                }
                if (!TextUtils.isEmpty(data.getProfitMoney())) {
                    profitText.setText("收益 " + data.getProfitMoney());
                }
                // An empty page 1 shows the empty view and marks the list finished.
                if ((data.getResList() == null || data.getResList().size() == 0)) {
                    //空结果数据
                    flowList.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    flowList.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    flowList.setVisibility(View.VISIBLE);
                    flowAdapter.setFlows(data.getResList());
                    // Compares the first page size with the server total. With a page size of 20
                    // and a total of 45: 20 < 45, so more pages may load.
                    if (data.getResList().size() < data.getTotal()) {
                        flowList.setLoadToEnd(false);
                    } else {
                        flowList.setLoadToEnd(true);
                    }
                }
            } else {
                //分页
                flowAdapter.addFlows(data.getResList());
                // Later pages are appended and the end is judged by the adapter's full count.
                // Continuing the example: after pages of 20, 20 and 5 the count is 45 >= 45 and
                // the list is marked finished; below the total the flag is left as it was.
                if (flowAdapter.getItemCount() >= data.getTotal()) {
                    flowList.setLoadToEnd(true);
                }
            }
            flowList.setLoadingState(false);
            refreshLayout.setRefreshing(false);
        } else { //失败
            // Before any success the whole content is swapped for the error panel; afterwards only
            // the tip is shown.
            if (!hasLoaded) {
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
            showTip(retMsg);
            // A failed page 1 hides the list behind the empty view; a failed later page keeps the
            // rows already shown.
            if (pageIndex == 1) {
                emptyView.setVisibility(View.VISIBLE);
                flowList.setVisibility(View.GONE);
            }
            flowList.setLoadingState(false);
            refreshLayout.setRefreshing(false);
            flowList.setLoadToEnd(true);
        }

    }

    /**
     * Sends one query with all current filter fields and a fixed page size of 20. The stored
     * minute-precision times are converted here; null times, as on the first load, are passed on
     * as null.
     */
    public void loadFlowPage() {
        executor.queryBusinessFlow(flowType, formatStartTime(beginTime),
                formatEndTime(endTime), selectedPaymentId,
                selectedTypeIds, selectedSceneIds, pageIndex, 20);
    }

    /**
     * Starts the screen with a flow type under the "type" extra; initView reads it, and its switch
     * expects "TYPE_ALL", "TYPE_GENERAL" or "TYPE_WIT" to pick the title and tab.
     */
    public static void launch(Context context, String flowType) {
        Intent intent = new Intent();
        intent.setClass(context, OperationFlowActivity.class);
        intent.putExtra("type", flowType);
        context.startActivity(intent);
    }

    /**
     * Slides the panel up by its own height while fading the overlay out, 300 ms each. Visibility
     * changes at once, so the expanded flags and later checks treat the panel as hidden
     * immediately.
     */
    public void hidePanel(View target, View overlay) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f
        );
        translateAnimation.setDuration(300);
        target.setVisibility(View.GONE);
        target.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        overlay.setVisibility(View.GONE);
        overlay.startAnimation(alphaAnimation);
    }

    /**
     * Reverse of hidePanel: the panel slides down from one own height above into place and the
     * overlay fades in, both over 300 ms.
     */
    public void showPanel(View target, View overlay) {
        TranslateAnimation transAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f
        );
        transAnim.setDuration(300);
        target.setVisibility(View.VISIBLE);
        target.startAnimation(transAnim);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        overlay.setVisibility(View.VISIBLE);
        overlay.startAnimation(alphaAnimation);
    }


    /**
     * Supplies the presenter that loadFlowPage calls through executor.
     */
    @Override
    public BusinessFlowPresenter2 initExecutor() {
        return new BusinessFlowPresenter2(this);
    }

    @Override
    protected void initView() {
        // Binds all views and listeners, sets the initial tab from the intent, then runs the first
        // query. Listeners refer to views found further down this method, which works because they
        // only run on later user events.
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top_area));
        StatusBarCompat.setDarkIconMode(this);
        flowType = getIntent().getStringExtra("type");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationFlowActivity.this.finish();
            }
        });

        typeFilterButton = findViewById(R.id.rl_filter);
        // Toggles the type panel. Opening it closes the status panel by clicking that button, so
        // only one panel is open at a time; the status handler does the same in the other
        // direction.
        typeFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeExpanded) {
                    hidePanel(typeFilterPanel, typeFilterOverlay);
                    typeExpanded = false;
                } else {
                    showPanel(typeFilterPanel, typeFilterOverlay);
                    typeExpanded = true;
                    if (statusExpanded) {
                        statusFilterButton.performClick();
                    }
                }
            }
        });

        titleText = findViewById(io.rong.imkit.R.id.tv_title);
        allTab = findViewById(R.id.tv_all_tab);
        offlineTab = findViewById(R.id.tv_offline_tab);
        onlineTab = findViewById(R.id.tv_online_tab);

        // Picks title and highlighted tab from the launch type. "TYPE_GENERAL" maps to the online
        // tab and "TYPE_WIT" to the offline tab, matching the tab click handlers below; any other
        // value leaves title and tabs unchanged.
        switch (flowType) {
            case "TYPE_ALL":
                titleText.setText("全部运营流水");
                allTab.setSelected(true);
                offlineTab.setSelected(false);
                onlineTab.setSelected(false);
                break;
            case "TYPE_GENERAL":
                titleText.setText("线上运营流水");
                allTab.setSelected(false);
                offlineTab.setSelected(false);
                onlineTab.setSelected(true);
                break;
            case "TYPE_WIT":
                titleText.setText("线下运营流水");
                allTab.setSelected(false);
                offlineTab.setSelected(true);
                onlineTab.setSelected(false);
                break;
        }
        //跳转至查询页
        ImageView searchView = findViewById(R.id.iv_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OperationFlowActivity.this, BusinessFlowSearchActivity.class));
            }
        });

        //选择时间
        findViewById(R.id.time_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker needs beginTime and endTime, which only the first successful response
                // sets, so it is blocked until then. showDatePicker builds a new picker on each
                // click and returns the date to show; opening it also closes the status panel if
                // open.
                if (firstLoad) {
                    //还没有获取数据时不能打开选择器
                    showTip("尚未获取时间");
                    return;
                }
                String curTime = showDatePicker(beginTime);
                datePicker.show(curTime);
                if (statusExpanded) {
                    statusFilterButton.performClick();
                }
            }
        });
        dateRangeText = findViewById(R.id.tv_time_range);

        incomeText = findViewById(R.id.tv_income);
        expenseText = findViewById(R.id.tv_expense);
        profitText = findViewById(R.id.tv_profit);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Pull to refresh goes back to page 1 with default filters: after resetFilters the query
        // fields are re-read from the just-cleared adapters, and the payment list is reloaded from
        // the response. The time range and flow type are kept.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                flowList.setLoadToEnd(false);
                pageIndex = 1;
                //重置筛选
                resetFilters();
                selectedPaymentId = paymentAdapter.getSelectedPaymentType();
                selectedTypeIds = typeAdapter.getSelectedKeys();
                selectedSceneIds = sceneAdapter.getSelectedKeys();
                paymentListLoaded = false;
                loadFlowPage();
            }
        });

        emptyView = findViewById(R.id.empty_view);

        flowList = findViewById(R.id.rv_flow);
        // Only load-more is used here; pull-to-refresh is handled by refreshLayout, so this
        // refresh callback is empty.
        flowList.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean isfromCache) {

            }

            @Override
            public void onLoadMore() {
                refreshLayout.setRefreshing(true);
                // Advances the page before querying, so onBusinessFlow sees pageIndex above 1 and
                // appends.
                pageIndex++;
                loadFlowPage();
            }
        });
        flowList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider_white_8dp));
        flowList.addItemDecoration(itemDecoration);
        // The adapter starts with no rows; the first page-1 response supplies them through
        // setFlows.
        flowAdapter = new BusinessFlowAdapter(null, this);
        flowAdapter.setListener(this);
        flowList.setAdapter(flowAdapter);

        statusFilterButton = findViewById(R.id.ll_status_filter);
        // Toggles the payment/condition panel, coloring its label red while open and dark grey
        // when closed. Opening it closes the type panel if that one is open.
        statusFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开或关闭选择面板
                if (statusExpanded) {
                    hidePanel(statusFilterPanel, statusFilterOverlay);
                    statusExpanded = false;
                    statusFilterText.setTextColor(Color.parseColor("#333333"));
                } else {
                    showPanel(statusFilterPanel, statusFilterOverlay);
                    statusExpanded = true;
                    statusFilterText.setTextColor(Color.parseColor("#E23A3C"));
                    if (typeExpanded) {
                        typeFilterButton.performClick();
                    }
                }
            }
        });
        statusFilterText = findViewById(R.id.tv_payment_method);
        statusFilterOverlay = findViewById(R.id.status_filter_bg_overlay);
        // Tapping the dimmed area beside the panel acts as a tap on its button, which closes it.
        statusFilterOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusFilterButton.performClick();
            }
        });
        statusFilterPanel = findViewById(R.id.status_filter_panel);
        typeTitle = findViewById(R.id.tv_type_title);
        sceneTitle = findViewById(R.id.tv_scene_title);
        //支付方式等
        paymentGrid = findViewById(R.id.rv_payment_type);
        paymentGrid.setNestedScrollingEnabled(false);
        // Payments, types and scenes are each laid out in three-column grids.
        paymentGrid.setLayoutManager(new GridLayoutManager(this, 3));
        paymentAdapter = new PaymentAdapter(this, this);
        paymentGrid.setAdapter(paymentAdapter);
        conditionPanel = findViewById(R.id.ll_conditions);
        typeGrid = findViewById(R.id.rv_type);
        typeGrid.setNestedScrollingEnabled(false);
        typeGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // onConditionSelected treats 1 as the type grid and anything else as the scene grid, so
        // these values must match what each adapter reports back.
        typeAdapter = new ConditionAdapter(this, this, 1);
        typeGrid.setAdapter(typeAdapter);
        sceneGrid = findViewById(R.id.rv_scene);
        sceneGrid.setNestedScrollingEnabled(false);
        sceneGrid.setLayoutManager(new GridLayoutManager(this, 3));
        sceneAdapter = new ConditionAdapter(this, this, 2);
        sceneGrid.setAdapter(sceneAdapter);
        //重置筛选条件
        resetButton = findViewById(R.id.tv_reset);
        // Reset only clears the marks on screen; the query keeps its filters until confirm copies
        // the cleared state.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });
        //确定筛选，更新界面
        confirmButton = findViewById(R.id.tv_confirm);
        // Copies the on-screen selection into the query fields, closes the panel through its
        // button and reloads from page 1. The button click toggles, so this relies on the panel
        // being open when confirm is tapped.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaymentId = paymentAdapter.getSelectedPaymentType();
                selectedTypeIds = typeAdapter.getSelectedKeys();
                selectedSceneIds = sceneAdapter.getSelectedKeys();
                statusFilterButton.performClick();
                pageIndex = 1;
                flowList.setLoadToEnd(false);
                loadFlowPage();
            }
        });
        typeFilterOverlay = findViewById(R.id.type_filter_bg_overlay);
        typeFilterOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeFilterButton.performClick();
            }
        });
        typeFilterPanel = findViewById(R.id.type_filter_panel);
        // Each tab sets the flow type, clears all filters and the query fields, toggles the type
        // panel (closing it when open) and reloads from page 1 with the payment list fetched
        // again.
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowType = "TYPE_ALL";
                titleText.setText("全部运营流水");
                //将查询条件恢复默认
                resetFilters();
                selectedPaymentId = paymentAdapter.getSelectedPaymentType();
                selectedTypeIds = typeAdapter.getSelectedKeys();
                selectedSceneIds = sceneAdapter.getSelectedKeys();

                allTab.setSelected(true);
                offlineTab.setSelected(false);
                onlineTab.setSelected(false);
                typeFilterButton.performClick();
                pageIndex = 1;
                paymentListLoaded = false;
                flowList.setLoadToEnd(false);
                loadFlowPage();
            }
        });

        contentView = findViewById(R.id.data_panel);
        errorView = findViewById(R.id.error_panel);
        retryButton = findViewById(R.id.retry);
        // Retry repeats the last query with the current page and filters.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFlowPage();
            }
        });

        offlineTab = findViewById(R.id.tv_offline_tab);
        // "TYPE_WIT" is paired with the offline title and tab, as in the launch switch.
        offlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowType = "TYPE_WIT";
                titleText.setText("线下运营流水");
                //将查询条件恢复默认
                resetFilters();
                selectedPaymentId = paymentAdapter.getSelectedPaymentType();
                selectedTypeIds = typeAdapter.getSelectedKeys();
                selectedSceneIds = sceneAdapter.getSelectedKeys();

                allTab.setSelected(false);
                offlineTab.setSelected(true);
                onlineTab.setSelected(false);
                typeFilterButton.performClick();
                pageIndex = 1;
                paymentListLoaded = false;
                flowList.setLoadToEnd(false);
                loadFlowPage();
            }
        });
        // "TYPE_GENERAL" is paired with the online title and tab, as in the launch switch.
        onlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowType = "TYPE_GENERAL";
                titleText.setText("线上运营流水");
                //将查询条件恢复默认
                resetFilters();
                selectedPaymentId = paymentAdapter.getSelectedPaymentType();
                selectedTypeIds = typeAdapter.getSelectedKeys();
                selectedSceneIds = sceneAdapter.getSelectedKeys();

                allTab.setSelected(false);
                offlineTab.setSelected(false);
                onlineTab.setSelected(true);
                typeFilterButton.performClick();
                pageIndex = 1;
                paymentListLoaded = false;
                flowList.setLoadToEnd(false);
                loadFlowPage();
            }
        });
        // First query: beginTime and endTime are still null, so the range comes from the server
        // and onBusinessFlow stores it.
        loadFlowPage();
    }

    /**
     * Turns the stored "yyyy-MM-dd HH:mm" end into a seconds-precision string one minute later; a
     * range ending at 23:59 is sent as 00:00:00 of the next day. If parsing fails the input is
     * returned unchanged, and null stays null.
     */
    private String formatEndTime(String time) {
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long selectedTime = simpleDateFormat.parse(time).getTime();
                //结束时间顺延一分钟
                return secondsFormat.format(selectedTime + 1 * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time;
        } else {
            return null;
        }
    }

    /**
     * Converts the start to seconds precision without shifting it, so 08:30 is sent as 08:30:00.
     * Unparseable input is returned as is and null stays null, as in formatEndTime.
     */
    private String formatStartTime(String time) {
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long selectedTime = simpleDateFormat.parse(time).getTime();
                return secondsFormat.format(selectedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time;
        } else {
            return null;
        }
    }

    @Override
    public void onConditionSelected(int position, int conditionType) {
        if (conditionType == 1) {
            List<ConditionBean> typeList = typeAdapter.getConditions();
            boolean isSelect = typeList.get(position).isSelect();
            ConditionBean conditionBean = typeList.get(position);
            if (isSelect) {
                conditionBean.setSelect(false);
            } else {
                conditionBean.setSelect(true);
            }
            typeAdapter.notifyDataSetChanged();
        } else {
            List<ConditionBean> sceneList = sceneAdapter.getConditions();
            boolean isSelect = sceneList.get(position).isSelect();
            ConditionBean conditionBean = sceneList.get(position);
            if (isSelect) {
                conditionBean.setSelect(false);
            } else {
                conditionBean.setSelect(true);
            }
            sceneAdapter.notifyDataSetChanged();
        }
    }

    private String showDatePicker(String time) {
        // The fallback date is computed in the GMT+08:00 zone, while the upper bound below uses
        // the device's default zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String defaultDate = time;
        // The Calendar date is used only for an empty time, and its month and day are not
        // zero-padded.
        if (TextUtils.isEmpty(defaultDate)) {
            defaultDate = year + "-" + month + "-" + day;
        }
        // The upper bound is the end of today: the date is formatted with a literal 23:59:59 and
        // parsed back to milliseconds. If parsing fails, the bound stays at the current moment.
        long maxTimeMillis = System.currentTimeMillis();
        String maxTime = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(maxTimeMillis);
        SimpleDateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            maxTimeMillis = secondsFormat.parse(maxTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A fresh picker is built on every open, primed with the current range and bounded by
        // today's end; the method returns the date the caller then passes to show.
        datePicker = new OperationFlowDatePicker(this, this, 1, maxTimeMillis, beginTime, endTime);
        datePicker.setCancelable(true);
        datePicker.setCanShowPreciseTime(true);
        datePicker.setLightColor("#000000");
        datePicker.setCanShowTips();
        //设置是否循环滚动
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        return defaultDate;
    }

    @Override
    public void onDateOrTimeSelected(String start, String end) {
        //select time
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date selectedStartTime = simpleDateFormat.parse(start);
            Date selectedEndTime = simpleDateFormat.parse(end);
            //beginTime细化到分钟
            if (selectedStartTime.getTime() <= selectedEndTime.getTime()) {
                dateRangeText.setText(start + " 至 " + end);
                beginTime = start;
                endTime = end;
            } else {
                dateRangeText.setText(end + " 至 " + start);
                beginTime = end;
                endTime = start;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            beginTime = start;
            endTime = end;
        }
        pageIndex = 1;
        flowList.setLoadToEnd(false);
        loadFlowPage();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_operation_flow2;
    }
}
