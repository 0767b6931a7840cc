/*
 * Shows the payout method, bank name, account name and account number passed to the constructor,
 * plus an SMS code field and get-code and submit buttons. Every edit of the field sends the full
 * current text to the SmsCanClick callback, so setSmsClick must be called before the user can
 * type. Both buttons share one click listener from setDialogClick, and the caller enables them,
 * relabels the code button and reads the code through the other setters and getSmsCode.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.yanzhenjie.loading.Utils;

public class CashOutSmsCodeDialog extends Dialog {
    private Context context;
    private TextView tv_get_sms_code, tv_dialog_sub;
    private EditText et_sms_code;
    /**
     * Set by setSmsClick and called on every change of the code field.
     */
    private SmsCanClick smsCanClick;

    public CashOutSmsCodeDialog(Context context, int themeResId, String cashOutWay, String bankName,
                                String accountName, String accountNumber) {
        super(context, themeResId);
        setContentView(R.layout.cash_out_sms_code_dialog);
        setCanceledOnTouchOutside(true);//外部点击关闭
        this.context = context;
        // This button only closes the dialog; submitting goes through setDialogClick.
        findViewById(R.id.cash_out_info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutSmsCodeDialog.this.dismiss();
            }
        });

        TextView cash_out_way = findViewById(R.id.cash_out_way);
        TextView bank_name = findViewById(R.id.bank_name);
        TextView account_name = findViewById(R.id.account_name);
        TextView account_number = findViewById(R.id.account_number);

        et_sms_code = findViewById(R.id.et_sms_code);
        tv_get_sms_code = findViewById(R.id.tv_get_sms_code);
        tv_dialog_sub = findViewById(R.id.tv_dialog_sub);

        cash_out_way.setText(cashOutWay);
        bank_name.setText(bankName);
        account_name.setText(accountName);
        account_number.setText(accountNumber);

        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text is sent each time, including an empty string after the
                // last character is deleted.
                String smsCode = editable.toString();
                smsCanClick.smsCanClick(smsCode);
            }
        });
    }

    /**
     * Returns the field's current text, an empty string when nothing is entered.
     */
    public String getSmsCode() {
        return et_sms_code.getText().toString();
    }

    /**
     * The same listener serves both buttons, so it must tell them apart, for example by the
     * clicked view's id.
     */
    public void setDialogClick(View.OnClickListener onClickListener) {
        tv_get_sms_code.setOnClickListener(onClickListener);
        tv_dialog_sub.setOnClickListener(onClickListener);
    }

    /**
     * Affects only the get-code button; the submit button has its own setter.
     */
    public void setDialogSmsCodeEnable(boolean enable) {
        tv_get_sms_code.setEnabled(enable);
    }

    public void setDialogSubEnable(boolean enable) {
        tv_dialog_sub.setEnabled(enable);
    }

    public void setSmsClick(SmsCanClick smsCanClick) {
        this.smsCanClick = smsCanClick;
    }

    public void setSmsCodeText(String str) {
        tv_get_sms_code.setText(str);
    }


    @Override
    public void show() {
        // Called first so the shown window exists before the resize; 40dp of decor padding on each
        // side forms the side margins.
        super.show();
        //设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//中间位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int margin = (int) Utils.dip2px(context, 40f);
        getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        getWindow().setAttributes(params);
    }

    public interface SmsCanClick {
        void smsCanClick(String smsCode);
    }
}
