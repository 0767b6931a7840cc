/*
 * Registers a store against an existing account: the user enters the account, a phone number and
 * an SMS code, and all three go to the presenter. The SMS handling follows the same pattern as the
 * phone registration screen. loadData checks for a code sent within the last minute and resumes
 * its countdown, and the code button starts a fresh one-minute countdown. codeSent gates
 * submission, and countingDown keeps the code button disabled. On success, the phone number and
 * account text are returned as RESULT_OK; RegisterActivity relays them onward when it opened this
 * screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.UserAgreementHelper;
import com.velnetro.risense_store.contract.FormCallback;
import com.velnetro.risense_store.contract.SmsCallback;
import com.velnetro.risense_store.presenter.LoginPresenter;

public class RegisterByCheYouAcountActivity extends BaseActivity<FormCallback> implements SmsCallback, View.OnClickListener {
    private EditText accountInput;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private TextView registerButton;
    private CheckBox agreementCheckBox;

    /**
     * Becomes true after a successful send here, or when the server reports a send within the last
     * minute. Submission is refused until then.
     */
    private boolean codeSent = false;
    /**
     * Stops the phone watcher from enabling the code button while a countdown runs.
     */
    private boolean countingDown = false;
    /**
     * Exists only when an earlier countdown is resumed; otherwise it is null.
     */
    private CountDownTimer restoredCountDownTimer;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_by_account;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back_btn).setOnClickListener(v->finish());
        // The account text is read from the view with the et_store_name id.
        accountInput = findViewById(R.id.et_store_name);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.tv_get_code);
        registerButton = findViewById(R.id.tv_register);
        agreementCheckBox = findViewById(R.id.cb_agreement);

        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        getCodeButton.setEnabled(false);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only for a valid trimmed number with no countdown running.
                if (AppContext.isPhoneNumber(s.toString().trim())&&!countingDown) {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_r));
                } else {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
                }

            }
        });
        UserAgreementHelper.setUserAgreementTarget(phoneInput.getText().toString(), agreementCheckBox, false);
    }

    @Override
    protected void loadData() {
        // The answer arrives in onSmsTimeoutChecked and may resume a countdown.
        executor.checkSmsTimeout();
    }

    @Override
    public FormCallback initExecutor() {
        return new LoginPresenter(this);
    }

    private void sendSmsCode() {
        String phone = phoneInput.getText().toString();
        // Only emptiness is checked; the format check sits in the phone watcher.
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.login_error_phone_hint));
            return;
        }

        executor.sendRegisterSmsCode(phone);
    }

    /**
     * All three field checks run before stopping, and the last failing field receives focus. For
     * example, an empty account plus an empty code focuses the code field. The phone format is not
     * re-checked here.
     */
    private void submitRegistration() {
        // 验证填写的结果，错误提示
        accountInput.setError(null);
        phoneInput.setError(null);
        codeInput.setError(null);

        String account = accountInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        boolean isValid = true;
        View focusView = null;
        if (TextUtils.isEmpty(account)) {
            accountInput.setError(getString(R.string.login_error_field_required));
            focusView = accountInput;
            isValid = false;
        }

        // Check for valid phone
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.login_error_phone_hint));
            focusView = phoneInput;
            isValid = false;
        }

        if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.login_error_code_hint));
            focusView = codeInput;
            isValid = false;
        }

        // focusView is set by every branch that clears isValid, so it is non-null here.
        if (!isValid) {
            focusView.requestFocus();
        } else {
            // 请求接口注册
            if(!codeSent) {
                // Reached only after the fields pass. Both this gate and the agreement check
                // return without sending.
                mContext.showTip("请先获取验证码!");
                return;
            }
            if(!agreementCheckBox.isChecked()){
                showTip("请同意《车友商户注册协议》和《隐私政策》!");
                return;
            }
            showLoading("正在注册...",null);
            // The loading indicator stays visible until onSmsLogin hides it.
            executor.registerStoreWithAppUser(phone,code,account);
        }
    }

    /**
     * Counts down one minute in one-second ticks, with the label showing whole seconds left; 42900
     * ms remaining displays 42.
     */
    private CountDownTimer smsTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
            getCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
            getCodeButton.setEnabled(false);
        }

        public void onFinish() {
            // Clearing countingDown lets the watcher enable the button again. The current phone
            // text is re-validated here because no text change may follow.
            countingDown = false;
            if (AppContext.isPhoneNumber(phoneInput.getText().toString().trim())) {
                getCodeButton.setEnabled(true);
                getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_r));
            } else {
                getCodeButton.setEnabled(false);
                getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
            }

            getCodeButton.setText("获取验证码");
        }
    };


    /**
     * Failure, a null ipTime or a non-positive ipTime skips the countdown entirely.
     */
    @Override
    public void onSmsTimeoutChecked(boolean success, String msg, CheckSmsTimeoutResponse dto) {
        //判断计时器是否要开始
        if(success&&dto.getIpTime()!=null&&dto.getIpTime()>0L){
            // ipTime is subtracted from System.currentTimeMillis, so it is read as the millisecond
            // time of the last send.
            Long ipTime = dto.getIpTime();
            //判断是否间隔不超过一分钟
            long timeOffset = System.currentTimeMillis() - ipTime;
            // Only a send less than 60000 ms ago is resumed, for the time left. For example, 15000
            // ms elapsed gives a 45000 ms countdown, and the earlier code counts as sent.
            if(timeOffset<1000 * 60){
                codeSent = true;
                countingDown = true;
                //启动倒计时
                getCodeButton.setEnabled(false);
                // Behaves like smsTimer but with the shorter duration. It is kept so onDestroy can
                // cancel it.
                restoredCountDownTimer = new CountDownTimer((1000 * 60) - timeOffset, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
                        getCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
                        getCodeButton.setEnabled(false);
                    }

                    public void onFinish() {
                        countingDown = false;
                        if (AppContext.isPhoneNumber(phoneInput.getText().toString().trim())) {
                            getCodeButton.setEnabled(true);
                            getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_r));
                        } else {
                            getCodeButton.setEnabled(false);
                            getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
                        }

                        getCodeButton.setText("获取验证码");
                    }
                }.start();
            }
        }
    }

    /**
     * Success marks the code as sent and starts the full countdown; failure only shows the
     * message.
     */
    @Override
    public void onSmsSent(boolean success, String msg) {
        if (success) {
            codeSent = true;
            getCodeButton.setEnabled(false);
            countingDown = true;
            smsTimer.start();
        } else {
            mContext.showTip(msg);
        }
    }

    /**
     * On success, the phone number and the account text are set as RESULT_OK data before
     * finishing, with the account under the storeName key. The loading indicator is hidden on both
     * paths.
     */
    @Override
    public void onSmsLogin(boolean success, String msg, LoginV2Response loginResponse) {
        if (success) {
            mContext.showTip("注册成功");
            Intent intent = new Intent();
            intent.putExtra("number", phoneInput.getText().toString());
            intent.putExtra("storeName", accountInput.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mContext.showTip(msg);
        }
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendSmsCode();
                break;
            case R.id.tv_register:
                submitRegistration();
                break;
        }
    }

    /**
     * Stops both countdowns so no tick reaches the button after destruction. smsTimer always
     * exists, while the resumed timer only exists if one was started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        smsTimer.cancel();
        if (restoredCountDownTimer != null) {
            restoredCountDownTimer.cancel();
        }
    }
}
