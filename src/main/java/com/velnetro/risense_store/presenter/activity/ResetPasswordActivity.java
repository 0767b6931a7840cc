/*
 * Lets the user set a new password once their phone is verified. The phone number and code arrive
 * as the MARK_PHONE_NUMBER and MARK_PHONE_CODE intent extras. The two password fields are checked
 * locally, and then the phone, the new password and the code go to PasswordPresenter through
 * onStrings. The presenter replies through onResult, which closes the screen with RESULT_OK on
 * success and otherwise shows the returned message.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.SimpleResultCallback;
import com.velnetro.risense_store.contract.TripleStringCallback;
import com.velnetro.risense_store.presenter.PasswordPresenter;

public class ResetPasswordActivity extends BaseActivity<TripleStringCallback> implements SimpleResultCallback {

    //手机号码
    private String phoneNumber;
    //手机验证码
    private String phoneCode;
    //新密码输入框
    private EditText newPasswordInput;
    //确认密码输入框
    private EditText confirmPasswordInput;
    //提交按钮
    private TextView submitButton;


    /**
     * 提交PasswordReset请求
     */
    private void submitPasswordReset() {
        // Old errors are cleared first, so a field the user has fixed since the last attempt no
        // longer shows an error.
        newPasswordInput.setError(null);
        confirmPasswordInput.setError(null);
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        // The checks stop at the first failure: an empty new password, then an empty confirmation,
        // then a mismatch. For example, "abc" against "abd" shows the mismatch tip and sends
        // nothing.
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordInput.setError(getString(R.string.error_password));
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.setError(getString(R.string.error_password));
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            showTip(getString(R.string.error_confirm_password));
            return;
        }


        // The arguments are passed in the order phone number, new password, code.
        executor.onStrings(phoneNumber, newPassword, phoneCode);
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_password;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            showTip("修改成功");
            // RESULT_OK tells the calling screen that the reset went through before this one
            // closes.
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(message);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        //获取手机号码和验证码
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("MARK_PHONE_NUMBER");
        phoneCode = intent.getStringExtra("MARK_PHONE_CODE");
        // finish() does not leave initView, so the fields and the submit button below are still
        // bound when an extra is missing.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneCode)) {
            showTip("出现错误");
            finish();
        }
        newPasswordInput = findViewById(R.id.newPassword);
        confirmPasswordInput = findViewById(R.id.confirmPassword);
        submitButton = findViewById(R.id.setSubmit);
        submitButton.setOnClickListener(view -> submitPasswordReset());
    }

    @Override
    public TripleStringCallback initExecutor() {
        return new PasswordPresenter(this);
    }
}
