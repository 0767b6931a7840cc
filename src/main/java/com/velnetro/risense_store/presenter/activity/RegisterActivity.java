/*
 * Registers a new store with a phone number, SMS code and password. loadData first asks the
 * presenter whether a code was sent less than a minute ago and, if so, resumes the resend
 * countdown. Tapping the code button sends a code and starts a full one-minute countdown. codeSent
 * and countingDown are shared by the phone watcher, both timers and the submit path: codeSent
 * gates registration, and countingDown keeps the code button disabled. A successful registration
 * here, or a result relayed from RegisterByCheYouAcountActivity, hands the phone number and store
 * name to the caller through setResult.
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

import com.cytaza.base_common.log.Logger;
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

public class RegisterActivity extends BaseActivity<FormCallback> implements SmsCallback, View.OnClickListener {
    private EditText storeNameInput;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private TextView getCodeButton;
    private TextView registerButton;
    private TextView switchToAccountButton;
    private CheckBox agreementCheckBox;
    /**
     * Becomes true once a code is sent from this screen, or when the server check reports a send
     * within the last minute. Submission is refused until it is true.
     */
    private boolean codeSent = false;
    /**
     * True while a resend countdown runs, so the phone watcher cannot re-enable the code button
     * mid-countdown.
     */
    private boolean countingDown = false;
    /**
     * Created only when onSmsTimeoutChecked resumes an earlier countdown and null otherwise, hence
     * the null checks before cancelling.
     */
    private CountDownTimer restoredCountDownTimer;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_root));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back_btn).setOnClickListener(v->finish());

        storeNameInput = findViewById(R.id.et_store_name);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        passwordInput = findViewById(R.id.et_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        getCodeButton = findViewById(R.id.tv_get_code);
        switchToAccountButton = findViewById(R.id.tv_switch_to_account);
        registerButton = findViewById(R.id.tv_register);
        agreementCheckBox = findViewById(R.id.cb_agreement);

        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        switchToAccountButton.setOnClickListener(this);

        // Stays disabled until the watcher below sees a valid phone number.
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
                // For example, typing a valid number 30 seconds into a countdown leaves the button
                // grey and disabled until onFinish checks the number again.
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
        // The answer arrives in onSmsTimeoutChecked.
        executor.checkSmsTimeout();
    }

    @Override
    public FormCallback initExecutor() {
        return new LoginPresenter(this);
    }

    /**
     * Both timers are cancelled so their ticks stop touching the button once the screen is gone.
     * smsTimer is created with the activity, so it needs no null check; the resumed timer may not
     * exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        smsTimer.cancel();
        if (restoredCountDownTimer != null) {
            restoredCountDownTimer.cancel();
        }
    }

    private void sendSmsCode() {
        String phone = phoneInput.getText().toString();
        // Only emptiness is checked before sending; the format check lives in the watcher that
        // enables this button.
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.login_error_phone_hint));
            return;
        }

        executor.sendRegisterSmsCode(phone);
    }

    /**
     * Runs every check before stopping, so all invalid fields show their errors together. Each
     * failure overwrites focusView, so focus lands on the last failing field. For example, an
     * empty store name plus an empty code focuses the code field.
     */
    private void submitRegistration() {
        // Reset errors
        storeNameInput.setError(null);
        phoneInput.setError(null);
        codeInput.setError(null);
        passwordInput.setError(null);
        confirmPasswordInput.setError(null);

        String storeName = storeNameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        boolean isValid = true;
        View focusView = null;

        // Check for valid store name
        if (TextUtils.isEmpty(storeName)) {
            storeNameInput.setError(getString(R.string.login_error_field_required));
            focusView = storeNameInput;
            isValid = false;
        }

        // Check for valid phone
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.login_error_phone_hint));
            focusView = phoneInput;
            isValid = false;
        }
        // Runs even when the empty check above already failed, and sets the same message if the
        // format is rejected.
        if(!AppContext.isPhoneNumber(phone)){
            phoneInput.setError(getString(R.string.login_error_phone_hint));
            focusView = phoneInput;
            isValid = false;
        }

        // Check for valid code
        if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.login_error_code_hint));
            focusView = codeInput;
            isValid = false;
        }

        // Check for valid password
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.login_error_password_hint));
            focusView = passwordInput;
            isValid = false;
        }

        // Check for confirm password
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.setError(getString(R.string.login_error_password_hint));
            focusView = confirmPasswordInput;
            isValid = false;
        }

        // Check if passwords match
        if (!password.equals(confirmPassword)) {
            // Runs after the empty check. With password "abc" and an empty confirmation, this
            // mismatch message replaces the required-field one. Two empty passwords are equal and
            // pass this check.
            confirmPasswordInput.setError(getString(R.string.registration_error_password_mismatch));
            focusView = confirmPasswordInput;
            isValid = false;
        }

        // focusView is non-null here because every branch that clears isValid also sets it.
        if (!isValid) {
            focusView.requestFocus();
        } else {
            // 请求接口注册
            if(!codeSent) {
                // Reached only after all field checks pass. Like the agreement check below, it
                // returns without sending or moving focus.
                mContext.showTip("请先获取验证码!");
                return;
            }
            if(!agreementCheckBox.isChecked()){
                showTip("请同意《车友商户注册协议》和《隐私政策》!");
                return;
            }
            // The loading indicator stays visible until onSmsLogin hides it.
            showLoading("正在注册...",null);
            executor.registerStore(
                    phone,
                    password,
                    code,
                    storeName);
        }
    }

    /**
     * Counts one full minute in one-second ticks, with the label showing whole seconds left; 59400
     * ms remaining displays 59. It is started only from onSmsSent, after initView has bound
     * getCodeButton.
     */
    private CountDownTimer smsTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gradient_yellow_gray_circle_gray));
            getCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
            getCodeButton.setEnabled(false);
        }

        public void onFinish() {
            // Clearing countingDown lets later text changes enable the button again. The current
            // phone text is re-checked here because no text change may follow.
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
     * Does nothing on failure, on a missing or non-positive ipTime, or when the last send was a
     * minute or more ago. In those cases the code button stays under the watcher's control.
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
            // Only a send less than 60000 ms ago is resumed, for the remaining time. For example,
            // a send 20000 ms ago gives a 40000 ms countdown.
            if(timeOffset<1000 * 60){
                // The earlier code still counts as sent, so registration can proceed without
                // requesting another.
                codeSent = true;
                countingDown = true;
                //启动倒计时
                getCodeButton.setEnabled(false);
                // Ticks and finishes like smsTimer, only with the shortened duration. The
                // reference is kept so onDestroy and onSmsLogin can cancel it.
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
     * On success, marks the code as sent and starts the full countdown. On failure, only the
     * message is shown and the button keeps its current state.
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
     * On success, the phone and store name typed here go back to the caller as RESULT_OK, both
     * countdowns stop, and the screen closes. On failure, only the message is shown. hideLoading
     * runs on both paths.
     */
    @Override
    public void onSmsLogin(boolean success, String msg, LoginV2Response loginResponse) {
        if (success) {
            mContext.showTip("注册成功");
            Intent intent = new Intent();
            intent.putExtra("number", phoneInput.getText().toString());
            intent.putExtra("storeName", storeNameInput.getText().toString());
            setResult(RESULT_OK, intent);
            // Any exception from cancelling is printed and does not stop the screen from
            // finishing.
            try {
                if (smsTimer != null) {
                    smsTimer.cancel();
                }
                if (restoredCountDownTimer != null) {
                    restoredCountDownTimer.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mContext.finish();
        } else {
            mContext.showTip(msg);
        }
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 matches the launch of RegisterByCheYouAcountActivity in onClick. Its
        // number and storeName extras are forwarded unchanged to this screen's caller, and this
        // screen closes too, so the caller gets one result whichever path registered.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            Logger.log("onActivityResult: " + requestCode);
            Logger.log("onActivityResult: " + resultCode);
            Logger.log("onActivityResult: " + data.getStringExtra("number"));
            Intent intent = new Intent();
            intent.putExtra("number", data.getStringExtra("number"));
            intent.putExtra("storeName", data.getStringExtra("storeName"));
            setResult(RESULT_OK, intent);
            finish();
        }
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
            case R.id.tv_switch_to_account:
                // Opened for a result, so a registration there also ends this screen through
                // onActivityResult.
                transitionToForResult(new Intent(mContext, RegisterByCheYouAcountActivity.class), 999);
                break;
        }
    }
}
