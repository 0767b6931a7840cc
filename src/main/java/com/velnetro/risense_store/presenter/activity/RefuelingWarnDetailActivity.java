/*
 * Shows the detail of one refueling warning. A caller passes the warning as JSON text through
 * launch, initView parses it and binds the views, and loadData asks WorkWarningPresenter2 for the
 * detail by warning id. The presenter is given this activity, and the reply lands in
 * onWorkWarningDetail, which switches between the content, empty and error views. The retry button
 * repeats loadData.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.WarningListInfo;
import com.cytaza.server.packet.store.response.workwarn.WorkWarningDetailV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.WarningDetailAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.WorkWarningDetailCallback;
import com.velnetro.risense_store.presenter.WorkWarningPresenter2;

public class RefuelingWarnDetailActivity extends BaseActivity<WorkWarningPresenter2> implements WorkWarningDetailCallback {

    /**
     * Starts this screen. listInfo must be JSON text that WarningListInfo.parseJsonString can read
     * back in initView, and the "warningListInfo" key must match the one read there.
     */
    public static void launch(Context controller, String listInfo) {
        Intent intent = new Intent();
        intent.setClass(controller, RefuelingWarnDetailActivity.class);
        intent.putExtra("warningListInfo", listInfo);
        controller.startActivity(intent);
    }


    /**
     * Parsed from the launch extra. It supplies the warning id for the request and all three
     * header texts; none of them is taken from the response.
     */
    private WarningListInfo warningInfo;

    private TextView nickNameText;
    private TextView totalOilText;
    private TextView orderNumText;
    private RecyclerView recyclerView;

    private WarningDetailAdapter adapter;
    private View emptyView;
    private View errorView;
    private NestedScrollView contentView;
    private View retryButton;

    /**
     * A failed call or a null response hides the content and shows the error view with the
     * message. On success, a null or empty result list shows the empty view in place of the list.
     * The header is filled in both of those success cases.
     */
    @Override
    public void onWorkWarningDetail(boolean success, String msg, WorkWarningDetailV3Res res) {
        if (success && res != null) {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            if (res.getResList() != null && !res.getResList().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                adapter.setData(res.getResList());
            }else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            nickNameText.setText(warningInfo.getNickName());
            // Both numbers are turned into strings before setText, so they are shown as text.
            totalOilText.setText(String.valueOf(warningInfo.getTotalOilLiters()));
            orderNumText.setText(warningInfo.getOrderNum()+"");
        }else {
            showTip(msg);
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();


        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_root));
        StatusBarCompat.setDarkIconMode(this);

        warningInfo = WarningListInfo.parseJsonString(getIntent().getStringExtra("warningListInfo"));
        findViewById(R.id.back_btn).setOnClickListener(v->finish());
        nickNameText = findViewById(R.id.nickNameText);
        totalOilText = findViewById(R.id.totalOilText);
        orderNumText = findViewById(R.id.orderNumText);
        recyclerView = findViewById(R.id.recyclerView);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.emptyView);
        errorView = findViewById(R.id.errorView);
        contentView = findViewById(R.id.contentView);

        retryButton = findViewById(R.id.retryButton);
        // Retry repeats the same request, and the outcome again arrives in onWorkWarningDetail.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });



    }

    @Override
    protected void loadData() {
        super.loadData();

        // Relies on warningInfo, which initView parses, so initView must have run before this.
        executor.fetchWorkWarningDetail(warningInfo.getWarningId());
    }

    @Override
    public WorkWarningPresenter2 initExecutor() {
        return new WorkWarningPresenter2(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_refueling_warn_detail;
    }
}
