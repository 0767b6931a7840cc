/*
 * Shows a user's physical cards in a list and lets the user unbind, enable or disable each one.
 * initView wires the views and the adapter, and loadData asks EntityCardPresenter2 for the card
 * list of the user id passed in as an extra. The loaded, updated, saved and deleted callbacks then
 * patch the adapter's list in place by card id. The adapter reports taps through onCardDelete and
 * onCardStatusChange, and those call the presenter. A card number taken from an unbind response,
 * or from the result of BindPhysicalCardActivity, is kept in cardNumber and handed back to the
 * caller as the card_number extra when the screen is left by its close view or the back key.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.EntityCardAdapter;
import com.velnetro.risense_store.contract.EntityCardActionCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.presenter.EntityCardPresenter2;

import java.util.List;

public class EntityCardManagementActivity extends BaseActivity<EntityCardPresenter2> implements EntityCardActionCallback, EntityCardAdapter.EntityCardListener {


    /**
     * Opens this screen for a result under the caller's requestCode. The uid is stored under
     * extraUid and read back in initView, where a missing value becomes 0. The result carries
     * card_number only if a card number was captured here.
     */
    public static void start(Activity mContext, Long uid, int requestCode){
        Intent intent = new Intent();
        intent.setClass(mContext, EntityCardManagementActivity.class);
        intent.putExtra(extraUid, uid);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Intent extra key that start writes and initView reads for the user id.
     */
    public static String extraUid = "uid";


    private RecyclerView cardList;
    private EntityCardAdapter cardAdapter;

    private LinearLayout emptyView;

    /**
     * Id of the user whose cards are listed, passed to every presenter call made here and to the
     * bind screen.
     */
    private long userId;

    /**
     * Last card number known to this screen. When it is non-empty it is returned as the
     * card_number extra; otherwise the screen finishes without setting a result here.
     */
    private String cardNumber;

    @Override
    public void onEntityCardUpdated(boolean success, String msg, EntityCardResponse res,Long cardId) {
        // On success the card with the given id is removed, and the response's card number
        // replaces cardNumber even when no row matches.
        if(success && res != null){
            showTip("解除绑定成功");
            List<EntityCardDto> data = cardAdapter.getCards();
            cardNumber = res.getEntityCardNum();
            // Removal stops at the first match and returns at once, so the loop never reads past
            // an index it has just shifted.
            for(int i=0;i<data.size();i++){
                if(data.get(i).getCardId().equals(cardId)){
                    data.remove(i);
                    cardAdapter.notifyItemRemoved(i);
                    // Rebinds the rows after the removed one so their positions are current. With
                    // four cards left after removing index 1, rows 1 to 3 are refreshed.
                    cardAdapter.notifyItemRangeChanged(i,data.size() - i);
                    // When the last card goes, the list is swapped for the empty view.
                    if(data.size() == 0){
                        cardList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    return;
                }
            }
        }else{
            showTip(msg);
        }
    }

    @Override
    public void onEntityCardSaved(boolean success, String s, Response response,Long cardId) {
        // On success the matching card's status becomes 0 and only that row is redrawn. An id not
        // in the list leaves every row unchanged.
        if(success){
            showTip("禁用成功");
            List<EntityCardDto> data = cardAdapter.getCards();
            for(int i=0;i<data.size();i++){
                if(data.get(i).getCardId().equals(cardId)){
                    data.get(i).setCardStatus(0);
                    cardAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }else{
            showTip(s);
        }
    }

    @Override
    public void onEntityCardDeleted(boolean success, String msg, Response res,Long cardId) {
        // Mirror of the handler above: success sets the matching card's status to 1 and redraws
        // that row.
        if(success){
            showTip("启用成功");
            List<EntityCardDto> data = cardAdapter.getCards();
            for(int i=0;i<data.size();i++){
                if(data.get(i).getCardId().equals(cardId)){
                    data.get(i).setCardStatus(1);
                    cardAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }else{
            showTip(msg);
        }
    }

    @Override
    public void onCardDelete(final EntityCardDto cardDto) {
        // Asks for confirmation first. Only the positive button calls the presenter, with this
        // user and the card's id, and both buttons close the dialog.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("确定要解除绑定该实体卡");
        dialog.setPositive("确定");
        dialog.setNegtive("取消");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                executor.fetchCardDetail(userId,cardDto.getCardId());
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_entitycard_management;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.custom_top));
        StatusBarCompat.setDarkIconMode(this);
        userId = getIntent().getLongExtra(extraUid,0);
        View backView = findViewById(R.id.rl_close);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close view returns cardNumber only when it is non-empty, then finishes
                // either way.
                if(!TextUtils.isEmpty(cardNumber)){
                    Intent intent = new Intent();
                    intent.putExtra("card_number",cardNumber);
                    setResult(Activity.RESULT_OK,intent);
                }
                finish();
            }
        });
        View manageView = findViewById(R.id.tv_manage);
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 102 routes the bind screen's result to onActivityResult.
                BindPhysicalCardActivity.start(EntityCardManagementActivity.this,userId,102);
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.empty);
        cardList = (RecyclerView) findViewById(R.id.recyclerView);
        cardList.setLayoutManager(new LinearLayoutManager(this));


        cardAdapter = new EntityCardAdapter(this,this);
        cardList.setAdapter(cardAdapter);

    }

    @Override
    public void onEntityCardsLoaded(boolean success, String msg, EntityCardListResponse res) {
        // A failure, a null response or a null list shows the message. An empty list shows
        // nothing. Both cases fall through to the empty view below, and only a non-empty list
        // reaches the adapter.
        if(success && res != null && res.getResList() != null) {
            if (res.getResList().size() != 0) {
                cardList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                cardAdapter.setData(res.getResList());
                return;
            }
        }else{
            showTip(msg);
        }
        cardList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCardStatusChange(EntityCardDto card) {
        // Status 1 goes to fetchCardByUser and any other non-null status goes to fetchCardByCode.
        // A null status only shows an error tip and calls nothing.
        if(card.getCardStatus()!=null){
            if(card.getCardStatus()==1){
                executor.fetchCardByUser(userId,card.getCardId());
            }else{
                executor.fetchCardByCode(userId,card.getCardId());
            }
        }else{
            showTip("获取卡片状态错误");
        }


    }


    @Override
    protected void loadData() {
        super.loadData();
        // First load of the list for the user id read in initView.
        executor.fetchCardList(userId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Returning from the bind screen with RESULT_OK reloads the list and keeps a
                // non-empty card_number from its result; otherwise the old value stays.
                case 102:
                    executor.fetchCardList(userId);
                    String card = data.getStringExtra("card_number");
                    if (!TextUtils.isEmpty(card)) {
                        cardNumber = card;
                    }
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the close view: a non-empty cardNumber is set as the result before
        // the key is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(cardNumber)) {
            Intent intent = new Intent();
            intent.putExtra("card_number",cardNumber);
            setResult(Activity.RESULT_OK,intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public EntityCardPresenter2 initExecutor() {
        return new EntityCardPresenter2(this);
    }
}
