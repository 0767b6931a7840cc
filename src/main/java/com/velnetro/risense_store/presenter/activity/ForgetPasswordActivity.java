/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * and submits the phone and code to the presenter. When onSmsFailed reports success, it opens
 * ResetPasswordActivity with both values, and this screen finishes when that one returns RESULT_OK
 * under request 714. A phone watcher enables the send-code button only while no countdown runs.
 * The countingDown flag is set by the 60-second resend timer or by a timer resumed from the
 * server's last send time fetched in loadData, and it blocks the watcher until the running timer's
 * onFinish clears it. Both timers are cancelled in onDestroy.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.SmsTimeoutCallback;
import com.velnetro.risense_store.contract.StringPairListener;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.SmsCodePresenter;

public class ForgetPasswordActivity extends BaseActivity<StringPairListener> implements SmsTimeoutCallback,View.OnClickListener{

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;//发送验证码
    private TextView submitButton;//提交
    /**
     * Set only by a successful onSmsSent. submitForm refuses to check a code until then.
     */
    private boolean codeSent = false;//记录验证码是否发送
    /**
     * True while either countdown runs, which stops the phone watcher from changing the button
     * mid-countdown.
     */
    private boolean countingDown = false;



    //60秒后可重新发送短信的计时器
    private CountDownTimer resendTimer = new CountDownTimer(60000,1000){

        // Shows whole seconds left by integer division, so 42999 ms remaining reads as 42.
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_countdown_resend));
            sendCodeButton.setText(millisUntilFinished/1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Clears the flag before re-enabling the button so the phone watcher works again.
            countingDown = false;
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_send_code));
        }
    };

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.custom_top));
        StatusBarCompat.setDarkIconMode(this);
        View backView = findViewById(R.id.rl_close);
        backView.setOnClickListener(view -> finish());
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (TextView) findViewById(R.id.btn_code);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        // Stays disabled until the watcher sees a valid phone number.
        sendCodeButton.setEnabled(false);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs, the button state is left to the timer.
                if (countingDown) return;
                if (AppContext.isPhoneNumber(s.toString().trim())){
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_send_code));
                }else {
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_countdown_resend));
                }
            }
        });

    }

    @Override
    protected void loadData() {
        executor.checkSmsTimeout();
    }

    @Override
    public StringPairListener initExecutor() {
        return new SmsCodePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 714:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_code://发送验证码
                sendVerificationCode();
                break;
            case R.id.btn_submit://提交
                submitForm();
                break;
        }
    }
    //发送验证码
    private void sendVerificationCode(){
        String phone = phoneEdit.getText().toString();
        // Only emptiness is checked here before the untrimmed text goes to the presenter.
        if (TextUtils.isEmpty(phone)){
            phoneEdit.setError(getString(R.string.error_invalid_phone_number));
        }else {
            executor.sendForgotSmsCode(phone);
        }
    }

    //输入框的判空 提交
    private void submitForm(){
        // Clears old errors so only the problems found in this pass show.
        phoneEdit.setError(null);
        codeEdit.setError(null);
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        boolean cancel = false;
        View focusView = null;
        //检查手机号
        if (TextUtils.isEmpty(phone)){
            phoneEdit.setError(getString(R.string.error_invalid_phone_number));
            focusView = phoneEdit;
            cancel = true;
        }

        // An empty phone fails both checks with the same message; either way cancel is set.
        if (!AppContext.isPhoneNumber(phone)){
            phoneEdit.setError(getString(R.string.error_invalid_phone_number));
            focusView = phoneEdit;
            cancel = true;
        }


        // Checked last, so when both phone and code fail, focus lands on the code field.
        if (TextUtils.isEmpty(code)){
            codeEdit.setError(getString(R.string.error_invalid_code));
            focusView = codeEdit;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        }else {
            // A valid form still needs a code sent successfully in this session before the
            // presenter checks it.
            if (codeSent){
                executor.checkSmsCode(phone,code);
            }else {
                mContext.showTip("请先获取验证码!");
            }
        }
    }

    @Override
    public void onSmsTimeoutChecked(boolean success, String errMsg, CheckSmsTimeoutResponse result) {
        if (success) {
            // A null or non-positive ipTime means no recent send, so no countdown starts.
            if (result.getIpTime() != null && result.getIpTime() > 0) {
                Long ipTime = result.getIpTime();
                long cur = System.currentTimeMillis();
                long delta = 1000 * 60l;
                // remain holds the milliseconds elapsed since ipTime. A send 20000 ms ago gives a
                // 40000 ms timer whose label starts at about 40 seconds.
                long remain = cur - ipTime;
                // Once a minute or more has passed, the button is left to the phone watcher.
                if (remain < delta) {
                    ipTimeTimer = new CountDownTimer(delta - remain, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_countdown_resend));
                            sendCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
                        }

                        @Override
                        public void onFinish() {
                            countingDown = false;
                            sendCodeButton.setEnabled(true);
                            sendCodeButton.setText("获取验证码");
                            sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_send_code));
                        }
                    };
                    countingDown = true;
                    ipTimeTimer.start();
                }
            }
        }
    }

    /**
     * Created only when the server reports a send under a minute old and null otherwise, hence the
     * null check in onDestroy.
     */
    private CountDownTimer ipTimeTimer;

    @Override
    public void onSmsSent(boolean success, String errMsg) {
        if (success) {
            codeSent = true;//记录验证码是否发送
            // Disables the button and sets the flag before starting the timer, so the watcher
            // cannot re-enable the button.
            sendCodeButton.setEnabled(false);
            countingDown = true;
            resendTimer.start();
        } else {
            showTip(errMsg);
        }
    }

    @Override
    public void onSmsFailed(boolean success, String errMsg) {
        // On success the phone and code as typed go to ResetPasswordActivity. Request code 714
        // lets onActivityResult close this screen once the reset screen returns RESULT_OK.
        if(success){
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        Intent intent = new Intent(mContext,ResetPasswordActivity.class);
        intent.putExtra("MARK_PHONE_NUMBER",phone);
        intent.putExtra("MARK_PHONE_CODE",code);
        transitionToForResult(intent,714);
        }else {
            showTip(errMsg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise touch the views of a destroyed screen.
        resendTimer.cancel();//清除定时器
        if (ipTimeTimer != null) {
            ipTimeTimer.cancel();
        }
    }
}
