/*
 * Confirms binding a virtual card identified by the card id and password in the launching intent.
 * loadData asks the executor to query that card, and onVirtualCard fills in the value, unit, type,
 * name and description. The confirm button asks the executor to bind with the same id and
 * password. onVirtualCardFailed then either closes with a success tip or shows the failure text.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.card.UserVirtualCardResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.VirtualCardCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.presenter.VirtualCardPresenter2;

/**
 * @Description 确认虚拟卡
 */
public class SureVirtualCardActivity extends BaseActivity<VirtualCardPresenter2> implements VirtualCardCallback {
    private LinearLayout cardContainer;
    private TextView typeView;
    private TextView valueView;
    private TextView unitView;
    private TextView nameView;
    private TextView summaryView;
    private Long cardId;
    private String cardPwd;

    @Override
    public void onVirtualCardFailed(boolean success, String value) {
        // On success the screen closes after a tip; on failure it stays open and shows the
        // message.
        if (success) {
            showTip("操作成功");
            finish();
        } else {
            showTip(value);
        }
    }

    @Override
    public void onVirtualCard(boolean success, String value, UserVirtualCardResponse c) {
        if (success) {
            // Only times cards and service cards fill the value and unit; other card types keep
            // the layout's defaults.
            switch (c.getCardType()) {
                case TIMES_CARD:
                    // A null remaining count shows an empty value instead of the text "null".
                    valueView.setText(c.getRemainTimes() == null ? "" : ("" + c.getRemainTimes()));
                    unitView.setText("次");
                    break;
                case SERVICE_CARD:
                    // The amount passes through Arith.getMoney and Arith.sclae2 before display,
                    // with the 元 unit.
                    valueView.setText(Arith.sclae2(Arith.getMoney(c.getAmount()).doubleValue()));
                    unitView.setText("元");
                    break;
            }
            typeView.setText("服务类型：" + c.getStrCouponType());
            summaryView.setText("说明：" + (TextUtils.isEmpty(c.getSummary()) ? "" : c.getSummary()));
            nameView.setText(!TextUtils.isEmpty(c.getCardName()) ? c.getCardName() : "");
        } else {
            showTip(value);
            finish();
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.actionBack).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        // getLongExtra returns -1 when no id was passed; the id and password are sent as they are
        // to both the query and the bind.
        cardId = intent.getLongExtra("cardId", -1);
        cardPwd = intent.getStringExtra("cardPwd");
        // Binding reuses the intent's id and password, so it targets the same card the query
        // displayed.
        findViewById(R.id.sure).setOnClickListener(v -> executor.bindVirtualCard(cardId, cardPwd));
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        cardContainer = findViewById(R.id.cardLayout);
        valueView = findViewById(R.id.value);
        unitView = findViewById(R.id.unit);
        typeView = findViewById(R.id.type);
        nameView = findViewById(R.id.name);
        summaryView = findViewById(R.id.summaryInfo);
    }

    @Override
    protected void loadData() {
        executor.queryVirtualCard(cardId, cardPwd);
    }

    @Override
    public VirtualCardPresenter2 initExecutor() {
        return new VirtualCardPresenter2(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_sure_virtual_card;
    }
}
