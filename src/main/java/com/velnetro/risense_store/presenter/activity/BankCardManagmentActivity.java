/*
 * Lists the store's bank cards, lets the user unbind a card after confirming, and adds cards
 * through AddBankCardActivity. loadData, each successful unbind and each add made outside the
 * cash-out flow reload the list through the presenter. onBankCardList shows either the add button
 * or a hint depending on getCanAddBank, then fills the adapter. Adds and unbinds are recorded in
 * fields that the finish override turns into result extras for the activity that launched this
 * screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.google.gson.Gson;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.BankCardAdapter;
import com.velnetro.risense_store.contract.BankCardCallback2;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.presenter.BankCardPresenter;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BankCardManagmentActivity extends BaseActivity<BankCardPresenter> implements BankCardCallback2, BankCardAdapter.BankCardListener {
    private static final String TAG = BankCardManagmentActivity.class.getSimpleName();
    private BankCardAdapter bankCardAdapter;
    private SuperRecyclerView bankListView;
    private LinearLayout addBankButton;
    private LinearLayout headerLayout;
    private LinearLayout cannotAddHint;
    /**
     * Set from the extra that startForResult passes. When true, a successful add closes this
     * screen right away instead of reloading the list.
     */
    private boolean fromCashOut;
    @Override
    public BankCardPresenter initExecutor() {
        return new BankCardPresenter(this);
    }
    /**
     * Session results read by finish: the card just added, and the ids of every card unbound while
     * this screen was open.
     */
    private boolean bankAdded = false;
    private BankInfo addedBank;
    private boolean bankDeleted =false;
    private List<Long> deletedCardIds = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, and only then is the "bankInfo" extra read
        // from data.
        if(requestCode==CashOutActivity.ADD_BANK_REQUEST_CODE&&resultCode==-1){
            bankAdded = true;
            addedBank = (BankInfo) data.getSerializableExtra("bankInfo");
            if(fromCashOut){
                finish();
            }else {
                executor.loadBankCards();
            }
        }
    }

    @Override
    public void onCardDelete(Long cardId) {
        // The adapter calls this for a card's delete action. The card is unbound only after the
        // positive click, and the outcome arrives in onBankCardUpdated.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("解绑银行卡会影响提现等相关业务，解绑前请确认提现资金已到账");
        dialog.setMessageColor(Color.parseColor("#000000"));
        dialog.setNegtive("取消");
        dialog.setPositive("解绑");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                executor.deleteBankCard(cardId);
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
    protected void loadData() {
        super.loadData();
        executor.loadBankCards();
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_bank_card_managment;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.header_layout));
        StatusBarCompat.setDarkIconMode(this);
        fromCashOut = getIntent().getBooleanExtra("fromCashOut",false);
        findViewById(R.id.back_button).setOnClickListener(view->finish());
        headerLayout = findViewById(R.id.bank_header_layout);
        bankListView = findViewById(R.id.bank_card_listview);
        bankListView.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter = new BankCardAdapter(this, this);
        bankListView.setAdapter(bankCardAdapter);
        addBankButton = findViewById(R.id.add_bank_button);
        addBankButton.setOnClickListener(view->AddBankCardActivity.start2(this,CashOutActivity.ADD_BANK_REQUEST_CODE));
        cannotAddHint = findViewById(R.id.cannot_add_hint);
    }

    @Override
    public void onBankCardList(boolean success, String error, GetBankCardListV3Res object) {
        if (!success || object == null) {
            showTip(error);
        } else {
            // A value of 1 shows the add button and hides the hint, and any other value does the
            // reverse.
            int canBind = object.getCanAddBank().intValue();
            if(canBind ==1){
                addBankButton.setVisibility(View.VISIBLE);
                cannotAddHint.setVisibility(View.GONE);
            }else {
                addBankButton.setVisibility(View.GONE);
                cannotAddHint.setVisibility(View.VISIBLE);
            }
            // A null list leaves the rows the adapter already holds.
            if (object.getBankList() != null)
                bankCardAdapter.setData(object.getBankList());
        }
    }

    @Override
    public void finish() {
        // An add takes precedence, so if cards were both added and unbound, only the add extras
        // are returned. For example, unbinding cards 7 and 9 returns "[7,9]" as deleteCardList.
        // With neither change, no result is set and the caller gets the default cancelled result.
        Intent intent =new Intent();
        if(bankAdded){
            intent.putExtra("bankInfo",addedBank);
            intent.putExtra("hasAddBank",true);
            setResult(RESULT_OK,intent);
        }else if(bankDeleted){
            intent.putExtra("hasDeleteBank",bankDeleted);
            Long[] targets = new Long[deletedCardIds.size()];
            deletedCardIds.toArray(targets);
            String deleteCardIds = new Gson().toJson(targets);
            intent.putExtra("deleteCardList",deleteCardIds);
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    public void onBankCardUpdated(boolean success, String error, Response response, Long deleteCardId) {
        if(!success){
            showTip(error);
        }else {
            showTip("解绑成功");
            bankDeleted = true;
            // The id is recorded for finish before the list reloads to drop the unbound card.
            deletedCardIds.add(deleteCardId);
            executor.loadBankCards();
        }
    }

    /**
     * Opens the screen without asking for a result, so fromCashOut stays false.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,BankCardManagmentActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity,int requestCode,boolean fromCashOut){
        Intent intent = new Intent();
        intent.setClass(activity,BankCardManagmentActivity.class);
        intent.putExtra("fromCashOut",fromCashOut);
        activity.startActivityForResult(intent,requestCode);
    }


}
