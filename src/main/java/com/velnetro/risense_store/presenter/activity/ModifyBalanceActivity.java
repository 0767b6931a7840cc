/*
 * Lets the operator add to or subtract from a member's balance and submit the change. loadData
 * takes the member id and balance text from the launching intent. Every edit of the amount field,
 * and every switch between add and reduce, recomputes the resulting balance through
 * calculateAfterAmount, which shares modifyAmount, afterAmount and operateType with the click
 * handler. The confirm button sends the id, amount, resulting balance and mode to the presenter,
 * and onBalanceModified hands the new balance back to the caller with RESULT_OK. An InputFilter
 * caps typed amounts at 100000.0 in add mode and at maxReduceAmount in reduce mode.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BasePopupWindow;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.contract.BalanceModifyCallback;
import com.velnetro.risense_store.presenter.BalanceModifyPresenter;

import java.math.BigDecimal;

public class ModifyBalanceActivity extends BaseActivity<BalanceModifyPresenter> implements BalanceModifyCallback, View.OnClickListener {

    private ImageView moreButton;
    private TextView currentBalanceView;
    private EditText amountInput;
    private LinearLayout addLayout;
    private ImageView addIcon;
    private LinearLayout reduceLayout;
    private ImageView reduceIcon;
    private TextView afterAmountView;
    private TextView confirmButton;

    /**
     * Member id from the "uid" extra, used both for the submit call and for the record screens
     * opened from the popup.
     */
    private Long userId;
    /**
     * Parsed from the "current_balance" extra by Arith.getLongMoneyFen; stays null when that extra
     * is empty or fails to parse.
     */
    private Long currentBalance;
    /**
     * Raw balance text from the intent, shown as the resulting balance whenever the amount field
     * is empty or not positive.
     */
    private String currentBalanceText;
    private Integer operateType = 1;    // 1 增加, 0 减少
    private Long afterAmount = 0L;      // 修改后的余额(增加为总值，减少为扣除后的实际金额)，回传服务器
    private double afterAmountYuan = 0;
    private Long modifyAmount = 0L;    // 要修改的金额
    /**
     * Upper bound for the input filter in reduce mode, derived from currentBalance via
     * Arith.getMoney in loadData; stays 0 when no balance was passed.
     */
    private double maxReduceAmount = 0;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_balance2;
    }

    @Override
    public BalanceModifyPresenter initExecutor() {
        return new BalanceModifyPresenter(this);
    }

    /**
     * Combines currentBalance with the amount according to operateType and displays the result. A
     * non-positive amount only zeroes afterAmount and returns, leaving the display to the caller.
     * Exceptions are caught and printed, so on failure the view keeps its previous text.
     */
    private void calculateAfterAmount(double money) {
        if (money <= 0) {
            afterAmount = 0L;
            return;
        }
        try {
            double calcAmount = 0;
            if (1 == operateType) {
                Logger.log("currentBalance = " + currentBalance);
                Logger.log("modifyMoney = " + money);
                calcAmount = Arith.add(currentBalance, money);
            } else {
                Logger.log("currentBalance sub = " + currentBalance);
                Logger.log("money sub = " + money);
                calcAmount = Arith.sub(currentBalance, money);
            }
            afterAmountYuan = calcAmount;
            // The BigDecimal conversion drops any fractional part of the result, e.g. 1050.0
            // becomes 1050.
            afterAmount = new BigDecimal(afterAmountYuan).longValue();
            Logger.log("calcAmount afterAmount = " + afterAmount);
            Logger.log("calcAmount afterAmountShow = " + afterAmountYuan);
            // Only the displayed value is clamped at zero; afterAmount keeps whatever the
            // subtraction produced.
            afterAmountView.setText(com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForFen(afterAmountYuan > 0 ? afterAmountYuan : 0, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the placeholder only while the field is empty, so switching modes never touches
     * typed text.
     */
    private void updateAmountHint() {
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            amountInput.setHint(operateType == 0?getResources().getString(R.string.hint_balance_sub_amount):getResources().getString(R.string.hint_balance_add_amount));
        }
    }

    /**
     * Both popup entries open a record screen for the same userId and dismiss the popup.
     */
    private void showMorePopup(View view) {
        BasePopupWindow menuPopupWindow = new BasePopupWindow(this);
        menuPopupWindow.setWiteListBack();
        menuPopupWindow.setTextColor("#333333");
        menuPopupWindow.addItem(getResources().getString(R.string.recharge_record), v -> {
            RechargeRecordActivity.start(this, userId);
            menuPopupWindow.dismiss();
        });
        menuPopupWindow.addItem(getResources().getString(R.string.modify_balance_record), v -> {
            ModifyBalanceRecordActivity.launch(this, userId);
            menuPopupWindow.dismiss();
        });
        menuPopupWindow.show(view);
    }

    /**
     * Success needs both the flag and a response code of 0. Only then is the new balance returned
     * under "balance" with RESULT_OK and the screen closed; otherwise the message is shown and the
     * screen stays open for another try.
     */
    @Override
    public void onBalanceModified(boolean isSuccess, String message, ModifyBalanceResponse response) {
        hideLoading();
        if (isSuccess && response.getCode() == 0) {
            Intent intent = new Intent();
            showTip(getResources().getString(R.string.modify_balance_success));
            intent.putExtra("balance", response.getBalance());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showTip(message);
        }
    }


    /**
     * Binds views and listeners; the initial 100000.0 filter matches the default add mode, and the
     * result view starts at "0.00" until loadData fills it.
     */
    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_title_root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((v -> {
            finish();
        }));
        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        // 当前余额
        currentBalanceView = findViewById(R.id.tv_current_amount);
        // 修改后的余额
        afterAmountView = findViewById(R.id.tv_current_amount_show);
        // 金额输入
        amountInput =  findViewById(R.id.et_reweight_money);
        // 增加金额
        addLayout = findViewById(R.id.input_layout_right);
        addLayout.setOnClickListener(this::onClick);
        addIcon = findViewById(R.id.iv_right);
        // 减少金额
        reduceLayout = findViewById(R.id.input_layout_left);
        reduceLayout.setOnClickListener(this::onClick);
        reduceIcon = findViewById(R.id.iv_left);
        confirmButton = findViewById(R.id.tv_balance_add);
        confirmButton.setOnClickListener(this::onClick);
        afterAmountView.setText("0.00");
        // Caps typed amounts while in add mode; the reduce branch of onClick replaces it with a
        // cap of maxReduceAmount.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(100000.0)};
        amountInput.setFilters(filters);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the programmatic setText calls in onClick, so this
            // is where modifyAmount is kept in step with the field.
            @Override
            public void afterTextChanged(Editable editable) {
                updateAmountHint();
                Logger.log("modifyAmount editable = " + editable);
                // An empty field resets modifyAmount, shows the unchanged balance and disables
                // confirm.
                if (TextUtils.isEmpty(editable.toString())) {
                    modifyAmount = 0L;
                    if (!TextUtils.isEmpty(currentBalanceText)) {
                        afterAmountView.setText(currentBalanceText);
                    }else{
                        afterAmountView.setText("0.00");
                    }
                    confirmButton.setEnabled(false);
                } else {
                    try {
                        // A parse failure is caught here, leaving modifyAmount and the result view
                        // as they were.
                        Long amount = com.velnetro.risense_store.common.utils.Arith.getLongMoneyFen(editable.toString());
                        modifyAmount = amount;
                        confirmButton.setEnabled(amount > 0);
                        // A zero amount such as "0" shows the unchanged balance and leaves confirm
                        // disabled; calculateAfterAmount then returns early without touching the
                        // view.
                        if (amount <= 0) {
                            if (!TextUtils.isEmpty(currentBalanceText)) {
                                afterAmountView.setText(currentBalanceText);
                            } else {
                                afterAmountView.setText("0.00");
                            }
                            modifyAmount = 0L;
                        }
                        calculateAfterAmount(amount);
                        // Keeps the cursor at the end of the text, which matters after onClick
                        // rewrites the field.
                        amountInput.setSelection(editable.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Reads the extras into state and views; it writes to views bound in initView, so it relies on
     * initView having run first.
     */
    @Override
    protected void loadData() {
        super.loadData();
        userId = getIntent().getLongExtra("uid", 0L);
        currentBalanceText = getIntent().getStringExtra("current_balance");
        if (!TextUtils.isEmpty(currentBalanceText)) {
            // The balance label gets the 元 suffix, while the result view shows the bare text.
            currentBalanceView.setText(String.format("%s元", currentBalanceText));
            Logger.log("loadData before currentBalance = " + currentBalanceText);
            afterAmountView.setText(currentBalanceText);
            try{
                currentBalance = com.velnetro.risense_store.common.utils.Arith.getLongMoneyFen(currentBalanceText);
                maxReduceAmount = com.velnetro.risense_store.common.utils.Arith.getMoney(currentBalance);
                Logger.log("loadData currentBalance currentBalance = " + currentBalance);
                Logger.log("loadData currentBalance maxReduceAmount = " + maxReduceAmount);
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            maxReduceAmount = 0;
            afterAmountView.setText("0.00");
            currentBalanceView.setText("0.00");
        }
    }

    /**
     * Each mode branch acts only when the mode actually changes, so tapping the already selected
     * option does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_layout_left:
                if (1 == operateType) {
                    operateType = 0;
                    updateAmountHint();
                    long currentBalanceLong = currentBalance == null ? 0L : currentBalance;
                    Logger.log("modifyAmount = " + modifyAmount + ", currentBalanceLong = " + currentBalanceLong);
                    // An amount at or above the balance is capped to the balance and written back
                    // to the field. For example, balance 500 with amount 800 gives modifyAmount
                    // 500.
                    if (modifyAmount > 0 && modifyAmount >= currentBalanceLong) {
                        // Filters also run on setText, so the add-mode cap is removed before the
                        // field is rewritten; the reduce cap is installed only afterwards.
                        InputFilter[] filters = new InputFilter[0];
                        amountInput.setFilters(filters);
                        modifyAmount = currentBalanceLong;
                        Logger.log("after modifyAmount = " + modifyAmount);
                        amountInput.setText(String.format("%s", com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForFen(modifyAmount, 0)));
                    } else {
                        InputFilter[] filters = new InputFilter[0];
                        amountInput.setFilters(filters);
                        if (modifyAmount <= 0) {
                            amountInput.setHint(getResources().getString(R.string.hint_balance_sub_amount));
                        }
                    }
                    // The setText above has already recomputed once through the text watcher; this
                    // call also covers the case where the field was not rewritten.
                    calculateAfterAmount(modifyAmount);
                    InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(maxReduceAmount)};
                    amountInput.setFilters(filters);
                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected_unpress));
                    reduceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected_press));
                }
                break;
            case R.id.input_layout_right:
                if (operateType == 0) {
                    operateType = 1;
                    updateAmountHint();
                    // Rewriting the field with the same amount fires the text watcher, which now
                    // recomputes the result as an addition.
                    if (modifyAmount > 0) {
                        InputFilter[] filters = new InputFilter[0];
                        amountInput.setFilters(filters);
                        Logger.log("after modifyAmount = " + modifyAmount);
                        amountInput.setText(String.format("%s", com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForFen(modifyAmount, 0)));
                    }
                    calculateAfterAmount(modifyAmount);
                    InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(100000.0)};
                    amountInput.setFilters(filters);
                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected_press));
                    reduceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected_unpress));
                }
                break;
            case R.id.tv_balance_add:
                // Sends afterAmount as computed at the last edit or mode switch; the loading
                // indicator stays until onBalanceModified hides it.
                executor.modifyBalance(userId, modifyAmount, afterAmount, operateType);
                showLoading("", null);
                break;
            case R.id.iv_more:
                showMorePopup(moreButton);
                break;
            default:
                break;
        }
    }

}
