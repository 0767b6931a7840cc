/*
 * Lists the physical cards that can be bound to one member, whose uid arrives as an intent extra,
 * and binds the card the user confirms. Each edit of the search field, plus an initial empty query
 * from initView, goes through the presenter's fetchEntityCardList. The answer returns in
 * onEntityCardList tagged with its query key, so outdated answers can be dropped. Picking a card
 * opens a confirmation dialog whose positive button calls fetchEntityCard. onEntityCard then
 * removes that card, records its number as the activity result and closes the screen once the list
 * is empty.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.EntityCardAdapter2;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.contract.EntityCardCallback;
import com.velnetro.risense_store.presenter.EntityCardPresenter;

import java.util.Collections;

public class BindPhysicalCardActivity extends BaseActivity<EntityCardPresenter> implements EntityCardCallback {

    private EditText searchInput;

    private RecyclerView cardList;

    /**
     * Member id read from the "uid" extra in loadData; 0 means the extra was missing, which makes
     * loadData cancel and close the screen.
     */
    private long uid = 0;

    private EntityCardAdapter2 adapter = null;

    /**
     * Sends the raw text as the query key with no debouncing, so typing "12" issues one request
     * for "1" and another for "12".
     */
    private void search(String value) {
        executor.fetchEntityCardList(value);
    }

    /**
     * Opens the screen for a result; after each successful bind the result intent carries the
     * bound card's number under "card_number".
     */
    public static void start(Activity activity, long uid, int requestCode) {
        Intent intent = new Intent(activity, BindPhysicalCardActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEntityCard(boolean success, String msg, EntityCardResponse resp, EntityCardDto dto) {
        // Ends the loading indicator that onPositiveClick showed before calling fetchEntityCard.
        this.hideLoading();
        if (success) {
            this.showTip("绑定成功");
            // The dto handed to fetchEntityCard comes back here, so the adapter drops exactly the
            // row that was confirmed.
            adapter.removeCard(dto);
            String cardId = resp.getEntityCardNum();
            Intent data = new Intent();
            data.putExtra("card_number", cardId);
            // Set after every success, so if several cards are bound before leaving, the caller
            // sees the number of the last one.
            setResult(Activity.RESULT_OK, data);
            // The screen stays open while unbound cards remain and closes by itself when the last
            // one is bound.
            if (adapter.getItemCount() <= 0) {
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                this.showTip(msg);
            }
        }
    }

    @Override
    public void onEntityCardList(boolean success, String msg, EntityCardListResponse resp, String key) {
        if (success) {
            // An empty key with an empty list means the member has no bindable cards at all, so
            // the screen shows a tip and closes instead of showing an empty list.
            if (TextUtils.isEmpty(key) && resp.getResList() != null && resp.getResList().isEmpty()) {
                this.showTip("暂无可绑定的卡");
                finish();
            } else {
                // Results for a query that no longer matches the input are ignored
                if (resp.getResList() != null && !resp.getResList().isEmpty()) {
                    if (!key.equals(searchInput.getText().toString())) {
                        return;
                    }
                    adapter.updateCards(key, resp.getResList());
                } else {
                    this.showTip("无匹配结果");
                    // The no-match tip is shown before this check, so it still appears when the
                    // empty answer belongs to an older query; only the list update is skipped.
                    if (!key.equals(searchInput.getText().toString())) {
                        return;
                    }
                    adapter.updateCards(key, Collections.emptyList());
                }

            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                this.showTip(msg);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.acc_layout));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);
        adapter = new EntityCardAdapter2(mContext, new EntityCardAdapter2.EntityCardListener() {
            @Override
            public void onCardSelected(EntityCardDto dto) {
                CustomDialog dialog = new CustomDialog(mContext);
                dialog.setTitle("确定要绑定该实体卡？");
                dialog.setMessage("卡面编号：" + dto.getShowFormattedCardNumber() + "\n使用场景：" + dto.getBindScene());
                dialog.setTextGravity(Gravity.LEFT);
                dialog.setNegtive("取消");
                dialog.setPositive("确定");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        showLoading("",null);
                        executor.fetchEntityCard(dto.getCardId(), uid, dto);
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every character change, so each keystroke becomes its own request and
                // onEntityCardList must filter late answers.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cardList = findViewById(R.id.card_list);
        cardList.setLayoutManager(new LinearLayoutManager(mContext));
        cardList.setAdapter(adapter);

        // Initial unfiltered query; its empty key is what lets onEntityCardList recognise the case
        // where there are no cards at all.
        search("");
    }

    @Override
    protected void loadData() {
        uid = this.getIntent().getLongExtra("uid", 0L);
        // Without a member id no bind request can be made, so the caller receives RESULT_CANCELED.
        if (uid == 0) {
            setResult(Activity.RESULT_CANCELED);
            this.showTip("数据错误，请稍候再试！");
            finish();
        }
    }

    @Override
    public EntityCardPresenter initExecutor() {
        return new EntityCardPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.panel_bind_card_list;
    }
}
