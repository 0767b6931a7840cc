/*
 * A dialog that shows a turnover amount under a title and closes on its confirm button. Touches
 * outside it do not close it. setMoney stores the title and amount, and refreshView writes them to
 * the views in onCreate and again after each show.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.velnetro.risense_store.R;

public class StoreMoneyDialog extends Dialog {
    private TextView tv_dialog_title;
    private TextView tv_dialog_money;
    private TextView tv_confirm_dialog;
    private String showTitle;
    private String storeMoney;

    public StoreMoneyDialog(Context context) {
        super(context, R.style.StoreInfoDialog);
    }

    private void initView() {
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        tv_dialog_money = findViewById(R.id.tv_dialog_money);
        tv_confirm_dialog = findViewById(R.id.tv_confirm_dialog);
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Empty values keep whatever text the views already hold.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(showTitle)) {
            tv_dialog_title.setText(showTitle);
        }
        if (!TextUtils.isEmpty(storeMoney)) {
            tv_dialog_money.setText(storeMoney);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_money);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
    }

    /**
     * The title depends on the flag and the amount gets a yuan suffix, e.g. setMoney(true,
     * "12.50") shows "智慧运营成交额" with "12.50元".
     */
    public void setMoney(boolean isSmart, String money) {
        this.showTitle = isSmart ? "智慧运营成交额" : "普通运营成交额";
        this.storeMoney = String.format("%s元", money);
    }


    /**
     * onCreate runs only once, so refreshing here shows values passed to setMoney after the first
     * showing.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }
}
