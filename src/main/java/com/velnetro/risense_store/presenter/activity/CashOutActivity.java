/*
 * Runs the withdrawal flow. initView wires the form and asks the presenter for cash-out info,
 * which onCashOutInfo applies. A bank card is chosen through a popup filled by onBankCardList, or
 * through the add and manage screens whose results arrive in onActivityResult. Confirm is enabled
 * only when a card is selected and the typed yuan amount is at least the minimum. Confirm sends
 * the amount for fee calculation, and onCashOutCalculated opens an SMS dialog. Requesting a code
 * returns a cashOutId, and submitting the code with that id ends in onWithdrawAck, which opens the
 * record detail.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.server.packet.store.dto.BankInfo;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.common.StoreCommonInfoV3Res;
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res;
import com.cytaza.server.packet.store.response.store.GetBankCardListV3Res;
import com.cytaza.server.packet.store.response.store.GetCashOutV3Res;
import com.cytaza.server.packet.store.response.store.WithdrawRequestV3Res;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.BankCardAdapter2;
import com.velnetro.risense_store.contract.WithdrawOperationCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseKey;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CashOutInfoDialog;
import com.velnetro.risense_store.common.weight.CashOutSmsCodeDialog;
import com.velnetro.risense_store.presenter.CashOutPresenter;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import static com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForYuan;
import static com.velnetro.risense_store.common.utils.Arith.getLongMoney;
import static com.velnetro.risense_store.common.utils.Arith.getMoney;

/**
 * 提现页面。
 */
public class CashOutActivity extends BaseActivity<CashOutPresenter> implements WithdrawOperationCallback, BankCardAdapter2.BankCardClickListener {
    public static int ADD_BANK_REQUEST_CODE = 111; // 添加银行卡请求码
    public static int BANK_MANAGE_REQUEST_CODE = 222; // 管理银行卡列表请求码
    private static final String TAG = CashOutActivity.class.getSimpleName();
    private TextView recordTextView;
    private LinearLayout bankCardLayout;
    private EditText amountInput;
    private BankInfo selectedBank;
    private BankCardAdapter2 bankCardAdapter;
    /**
     * Amount sent for fee calculation and SMS request, as returned by getLongMoney. It is set by
     * the confirm click and by the withdraw-all click.
     */
    private Long withdrawAmount;
    /**
     * Minimum withdrawal in the same Long unit. It comes from the cached static data, or falls
     * back to 10000, which is shown as 100.00.
     */
    private Long minCashOut;
    private TextView bankNameText;
    private ImageView bankLogo;
    private ImageView ruleHelpIcon;
    private TextView minAmountText;
    private TextView serviceChargeText;
    private TextView confirmButton;
    private TextView callServiceText;
    private TextView withdrawAllText;
    /**
     * Stays null until onCashOutInfo receives an amount. The withdraw-all click copies it into
     * withdrawAmount.
     */
    private Long canCashOutMoney;
    private TextView canCashOutText;
    public static void start3(Context context) {
        Intent i = new Intent();
        i.setClass(context, CashOutActivity.class);
        context.startActivity(i);
    }


    /**
     * 检测是否有短信验证标记
     */
    private boolean smsCodeSent = false;
    private PopupWindow bankPopup;
    private View anchorView;
    private Long cashOutId; // 提现ID
    /**
     * A new dialog is built on each successful fee calculation, so the listeners and the countdown
     * always refer to the latest one.
     */
    private CashOutSmsCodeDialog smsDialog;
    private String serviceCharge;

    /**
     * Non-null only while a countdown runs. onFinish clears it, so the dismiss listener only
     * cancels a live timer.
     */
    private CountDownTimer smsCountDownTimer = null;

    /**
     * The timer runs seconds*1000+100 ms and ticks each second. For 60, it starts at 60100 ms, so
     * integer division shows 60S, then 59S, and so on down to 1S at about 1100 ms. The remaining
     * 100 ms is shorter than the interval, so onFinish follows.
     */
    private void startSmsCountDown(final int sencond) {
        // A non-positive count returns early and leaves any running timer untouched.
        if (sencond <= 0) return;
        // The previous timer is cancelled so that two timers never write to the dialog at once.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        smsCountDownTimer = new CountDownTimer(sencond * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks do nothing once the dialog is closed.
                if (smsDialog != null && smsDialog.isShowing()) {
                    smsDialog.setSmsCodeText((int) (millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {
                smsCountDownTimer = null;
                // Once the countdown ends, the get-code button is enabled again so the user can
                // ask for a new code.
                smsDialog.setSmsCodeText("重新获取");
                smsDialog.setDialogSmsCodeEnable(true);
            }
        };

        smsCountDownTimer.start();
    }

    /**
     * @Description 计算金额返回
     */
    @Override
    public void onCashOutCalculated(boolean success, String message, CalcCashOutV3Res obj, Long amount) {
        // Hides the indicator shown by the confirm click. On failure, only a tip is shown and no
        // dialog is created.
        hideLoading();
        if (!success || obj == null) {
            showTip(message);
            return;
        }
        serviceCharge = obj.getServiceCharge();
        serviceChargeText.setText(obj.getServiceCharge());
        // Amount that will actually be paid out, shown in the dialog next to the requested amount
        // and the charge.
        actualMoney = obj.getActualMoney();
        // The dialog reads selectedBank's bound phone. Confirm is enabled only while a card is
        // selected, so selectedBank is expected to be set here.
        smsDialog = new CashOutSmsCodeDialog(this, R.style.SignDialog, getFormattedMoneyForYuan(getMoney(withdrawAmount).doubleValue(), 2),
                obj.getDialogShowCharge(), "¥" + getFormattedMoneyForYuan(getMoney(actualMoney).doubleValue(), 2), selectedBank.getBindPhone());
        smsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        smsDialog.show();
        smsDialog.setDialogClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Requesting a code disables the button until onWithdrawRequested answers. That
                // response carries the cashOutId that the submit branch needs.
                if (id == R.id.tv_get_sms_code) {
                    // 获取短信验证码
                    showLoading("验证码", null);
                    smsDialog.setDialogSmsCodeEnable(false);
                    executor.submitWithdraw(withdrawAmount, selectedBank.getCardId());
                } else if (id == R.id.tv_dialog_sub) {
                    // 提交提现申请
                    showLoading("正在提交", null);
                    String smsCode = smsDialog.getSmsCode();
                    // Uses the cashOutId from the most recent successful code request. Submit
                    // stays disabled until such a request has succeeded.
                    executor.applyWithdraw(cashOutId, smsCode);
                }
            }
        });
        smsDialog.setSmsClick(new CashOutSmsCodeDialog.SmsCanClick() {
            @Override
            public void smsCanClick(String s) {
                // Submit is enabled only for a code of at least four characters after a code was
                // sent successfully. For example, "123" keeps it disabled, and "1234" enables it
                // only if smsCodeSent is true.
                if (!TextUtils.isEmpty(s) && s.length() >= 4 && smsCodeSent) {
                    smsDialog.setDialogSubEnable(true);
                } else {
                    smsDialog.setDialogSubEnable(false);
                }
            }
        });
        // Reset for each new dialog, so a code sent for an earlier dialog cannot enable submit
        // here.
        smsCodeSent = false;
        smsDialog.setDialogSmsCodeEnable(true);
        // This listener replaces the one set above. Dismissing the dialog stops the countdown so
        // its ticks no longer update a closed dialog.
        smsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (smsCountDownTimer != null) {
                    try {
                        smsCountDownTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public CashOutPresenter initExecutor() {
        return new CashOutPresenter(this);
    }

    // 显示银行卡选择弹窗
    public void showBankPopup(View anchor, List<BankInfo> bankList) {
        // Each call inflates a new popup and adapter and overwrites bankPopup and bankCardAdapter.
        // onBankCardList reuses the open popup instead of calling this again.
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_bank_select, null);
        bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus a background drawable let the PopupWindow take touch and key events,
        // including back, while it is open.
        bankPopup.setFocusable(true);
        bankPopup.setBackgroundDrawable(new BitmapDrawable());
        bankPopup.setAnimationStyle(R.style.popwin_anim_style);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        RecyclerView recyclerView = popupView.findViewById(R.id.bank_card_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter = new BankCardAdapter2(this, bankList, this);
        recyclerView.setAdapter(bankCardAdapter);
        popupView.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.linear_bank_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The management screen reports added or deleted cards back through
                // onActivityResult with BANK_MANAGE_REQUEST_CODE.
                BankCardManagmentActivity.startForResult(CashOutActivity.this, BANK_MANAGE_REQUEST_CODE, true);
            }
        });

        // The vertical offset comes from the anchor's on-screen position, measured with
        // getLocationOnScreen just above.
        bankPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims the window to 70% while the popup is open. The dismiss listener below restores full
        // opacity.
        DensityUtils.setBackgroundAlpha(this, 0.7F);
        bankPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(CashOutActivity.this, 1.0f);
            }
        });
    }

    // 实现银行卡选择回调方法
    @Override
    public void onBankClick(BankInfo bankInfo) {
        // Clicks count only while the popup is open.
        if (bankPopup != null && bankPopup.isShowing()) {
            // The add entry is the synthetic item appended in onBankCardList. The popup stays open
            // until the add screen returns with ADD_BANK_REQUEST_CODE.
            if (bankInfo.isAdd()) {
                // 添加银行卡
                AddBankCardActivity.start2(this, ADD_BANK_REQUEST_CODE);
            } else {
                selectedBank = bankInfo;
                bankNameText.setText(bankInfo.getShowBankInfo());
                bankLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(bankInfo.getBanKLogo()).into(bankLogo);
                bankPopup.dismiss();
                String toString = amountInput.getText().toString().trim();
                // The typed text is in yuan and is compared with getMoney(minCashOut). With the
                // fallback minimum of 10000, the limit is 100, so "99.5" disables confirm and
                // "100" enables it.
                if (TextUtils.isEmpty(toString) || Double.valueOf(toString) < getMoney(minCashOut) || bankInfo == null) {
                    confirmButton.setEnabled(false);
                } else confirmButton.setEnabled(true);
            }
        }
    }

    /**
     * 刷新相关界面是显示还是隐藏
     */
    @Override
    public void onCashOutInfo(boolean success, String message, GetCashOutV3Res obj) {
        // Each field is applied only when present. A returned bank becomes the preselected card.
        if (success && obj != null) {
            if (!TextUtils.isEmpty(obj.getServiceCharge())) {
                serviceCharge = obj.getServiceCharge();
                serviceChargeText.setText(obj.getServiceCharge());
            }
            if (obj.getCanCashOutMoney() != null) {
                String canCash = getFormattedMoneyForYuan(getMoney(obj.getCanCashOutMoney()).doubleValue(), 2);
                canCashOutText.setText("可提现金额 ¥" + canCash);
                canCashOutMoney = obj.getCanCashOutMoney();
            }
            if (obj.getBankInfo() != null) {
                selectedBank = obj.getBankInfo();
                bankNameText.setText(selectedBank.getShowBankInfo());
                bankLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(selectedBank.getBanKLogo()).into(bankLogo);
            }
        } else {
            //error
            canCashOutText.setVisibility(View.GONE);
            withdrawAllText.setVisibility(View.GONE);
            serviceChargeText.setVisibility(View.GONE);
            showTip(message);
        }
    }

    /**
     * 获取短信验证码的结果
     */
    @Override
    public void onWithdrawRequested(boolean success, String message, WithdrawRequestV3Res response) {
        // Hides the indicator shown by the get-code click in the SMS dialog.
        hideLoading();
        if (success && response != null) {
            smsCodeSent = true;
            showTip("验证码发送成功");
            // Stored for applyWithdraw. Each successful request replaces it.
            cashOutId = response.getCashOutId();
            startSmsCountDown(60);
            // Kept disabled during the 60-second countdown. onFinish enables it again.
            smsDialog.setDialogSmsCodeEnable(false);
        } else {
            smsCodeSent = false;
            showTip(message);
            // After a failed request the button is enabled again so the user can retry, and
            // smsCodeSent stays false so submit stays disabled.
            smsDialog.setDialogSmsCodeEnable(true);
        }
    }

    /**
     * 小弹窗中的确认操作
     */
    @Override
    public void onWithdrawAck(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            if (smsDialog != null && smsDialog.isShowing()) {
                smsDialog.dismiss();
            }
            // Opens the record detail for this withdrawal and closes the form, so back does not
            // return to the submitted form.
            CashOutRecordDetailActivity.openDetail(this, cashOutId);
            this.finish();
        } else {
            showTip(message);
        }
    }

    /**
     * Set in onCashOutCalculated and used only to build the SMS dialog text.
     */
    private Long actualMoney;

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.toolBar));
        StatusBarCompat.setDarkIconMode(this);

        // Anchor used when onBankCardList opens the bank popup.
        anchorView = findViewById(R.id.tv_bank_list);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        recordTextView = findViewById(R.id.tv_record);
        recordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutRecordListActivity.openList(CashOutActivity.this);
            }
        });

        bankCardLayout = findViewById(R.id.linear_bank);
        bankCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the card list. The popup is shown or refreshed when onBankCardList
                // responds.
                executor.loadBankCards();
            }
        });

        bankLogo = findViewById(R.id.img_bank_url);
        bankNameText = findViewById(R.id.tv_bank_name);

        amountInput = findViewById(R.id.et_money);
        // MoneyInputFilter is given Double.MAX_VALUE, so the typed amount has no practical upper
        // bound.
        InputFilter[] inputFilterNAmount = {new MoneyInputFilter(Double.MAX_VALUE)};
        amountInput.setFilters(inputFilterNAmount);

        StoreCommonInfoV3Res staticDataBean = AppContext.self().getStaticDataBean();
        if (staticDataBean != null)
            minCashOut = staticDataBean.getMinCashOut();
        minAmountText = findViewById(R.id.tv_min_cash_out);
        if (minCashOut != null) {
            String amount = "(单次最小提现金额¥" + getFormattedMoneyForYuan(getMoney(minCashOut).doubleValue(), 2) + "起)";
            minAmountText.setText(amount);
        } else {
            minCashOut = 10000L;
            minAmountText.setText("(单次最小提现金额¥100.00起)");
        }
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String toString = s.toString().trim();
                // Runs on every edit, including text set by the withdraw-all click, so confirm
                // always reflects the current amount and card.
                if (TextUtils.isEmpty(toString) || Double.valueOf(toString) < getMoney(minCashOut) || selectedBank == null) {
                    confirmButton.setEnabled(false);
                } else confirmButton.setEnabled(true);
            }
        });

        withdrawAllText = findViewById(R.id.tv_withdraw_amount);
        withdrawAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawAmount = canCashOutMoney;
                // Filters are removed while the formatted amount is written and then put back, so
                // the text is set without passing through MoneyInputFilter. The cursor is placed
                // at its end.
                InputFilter[] inputFilterNAmount = {};
                amountInput.setFilters(inputFilterNAmount);
                amountInput.setText(getFormattedMoneyForYuan(getMoney(withdrawAmount).doubleValue(), 2));
                amountInput.setSelection(getFormattedMoneyForYuan(getMoney(withdrawAmount).doubleValue(), 2).length());
                InputFilter[] inputFilterAmount = {new MoneyInputFilter(Double.MAX_VALUE)};
                amountInput.setFilters(inputFilterAmount);
            }
        });

        canCashOutText = findViewById(R.id.tv_cash_out);

        ruleHelpIcon = findViewById(R.id.img_help);
        ruleHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule text is read from the cached static data on each click. The dialog
                // keeps its default content when no rule is stored.
                StoreCommonInfoV3Res bean = JsonBeanInfo.getBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 7, StoreCommonInfoV3Res.class);
                CashOutInfoDialog dialog = new CashOutInfoDialog(CashOutActivity.this, R.style.SignDialog);
                dialog.show();
                if (bean != null && !TextUtils.isEmpty(bean.getCashOutRule())) {
                    dialog.setTextView(Html.fromHtml(bean.getCashOutRule()));
                }

            }
        });

        serviceChargeText = findViewById(R.id.tv_serviceCharge);

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toString = amountInput.getText().toString();
                // Empty input counts as 0. The yuan value is converted with getLongMoney, and that
                // result is what calcCashOut and later submitWithdraw receive.
                Double aDouble = TextUtils.isEmpty(toString) ? Double.valueOf(0) : Double.valueOf(toString);
                withdrawAmount = getLongMoney(aDouble);
                showLoading("正在计算手续费", null);
                executor.calcCashOut(withdrawAmount);
            }
        });

        callServiceText = (TextView) findViewById(R.id.tv_call_center);
        callServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws if no app can handle the dial intent, so the exception is
                // caught.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:4000000000");
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requested after all views are bound, because onCashOutInfo writes to them.
        executor.loadCashOutInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The added card arrives as a serialized extra and becomes the selected card directly.
        // Confirm is then re-evaluated against the current amount.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_BANK_REQUEST_CODE) {
            if (bankPopup != null && bankPopup.isShowing())
                bankPopup.dismiss();
            BankInfo bankInfo = (BankInfo) data.getSerializableExtra("bankInfo");
            selectedBank = bankInfo;
            bankNameText.setText(bankInfo.getShowBankInfo());
            bankLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(bankInfo.getBanKLogo()).into(bankLogo);
            String toString = amountInput.getText().toString().trim();
            if (TextUtils.isEmpty(toString) || Double.valueOf(toString) < getMoney(minCashOut) || selectedBank == null) {
                confirmButton.setEnabled(false);
            } else confirmButton.setEnabled(true);
        } else if (requestCode == BANK_MANAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The management screen reports two separate flags, and both can be true in one
                // result.
                boolean hasAddBank = data.getBooleanExtra("hasAddBank", false);
                boolean hasDeleteBank = data.getBooleanExtra("hasDeleteBank", false);
                if (hasAddBank) {
                    if (bankPopup != null && bankPopup.isShowing()) {
                        bankPopup.dismiss();
                    }
                    BankInfo bankInfo = (BankInfo) data.getSerializableExtra("bankInfo");
                    selectedBank = bankInfo;
                    bankNameText.setText(bankInfo.getShowBankInfo());
                    bankLogo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(bankInfo.getBanKLogo()).into(bankLogo);
                    String toString = amountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(toString) || Double.valueOf(toString) < getMoney(minCashOut) || selectedBank == null) {
                        confirmButton.setEnabled(false);
                    } else confirmButton.setEnabled(true);
                }
                if (hasDeleteBank) {
                    String deleteCardList = data.getStringExtra("deleteCardList");
                    if (selectedBank != null) {
                        //过滤掉已删除的卡
                        try {
                            // The deleted ids come as a JSON array of Longs. If the selected
                            // card's id is among them, the selection is cleared and the
                            // placeholder text is restored. Parse errors are printed and the
                            // selection is kept.
                            Long[] longs = new Gson().fromJson(deleteCardList, new TypeToken<Long[]>() {
                            }.getType());
                            for (int i = 0; i < longs.length; i++) {
                                if (selectedBank.getCardId().equals(longs[i])) {
                                    selectedBank = null;
                                    bankNameText.setText("请选择到账银行");
                                    bankLogo.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String toString = amountInput.getText().toString().trim();
                    // Re-checked after a possible clearing, so confirm is disabled once the
                    // selected card is gone.
                    if (TextUtils.isEmpty(toString) || Double.valueOf(toString) < getMoney(minCashOut) || selectedBank == null) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                    //如果银行卡选择弹窗显示着，请求刷新银行卡列表
                    if (bankPopup != null && bankPopup.isShowing()) {
                        // Refreshes the list inside an open popup. The response goes to
                        // onBankCardList, which calls setData on the existing adapter.
                        executor.loadBankCards();
                    }
                }
            }
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_cash_out;
    }

    @Override
    public void onBankCardList(boolean success, String message, GetBankCardListV3Res result) {
        if (!success || result == null) {
            showTip(message);
            return;
        }
        // A canAddBank value of 1 appends a synthetic entry marked with setAdd(true) at the end of
        // the list. onBankClick treats that entry as the add-card action.
        if (result.getCanAddBank().intValue() == 1) {
            //可以添加银行卡
            BankInfo bankInfo = new BankInfo();
            bankInfo.setAdd(true);
            List<BankInfo> bankList = result.getBankList();
            if (bankList == null)
                bankList = new ArrayList<>();
            bankList.add(bankInfo);
            // An open popup is updated in place, and otherwise a new one is shown at anchorView.
            if (bankPopup != null && bankPopup.isShowing())
                bankCardAdapter.setData(bankList);
            else
                showBankPopup(anchorView, bankList);
        } else {
            // Without add permission the list is shown as returned, and an empty list is used when
            // the server sends none.
            List<BankInfo> bankList = result.getBankList();
            if (bankList == null)
                bankList = new ArrayList<>();
            if (bankPopup != null && bankPopup.isShowing()) {
                bankCardAdapter.setData(bankList);
            } else
                showBankPopup(anchorView, bankList);
        }
    }
}
