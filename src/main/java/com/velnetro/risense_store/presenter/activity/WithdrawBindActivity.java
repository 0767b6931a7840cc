/*
 * Lets the logged-in user bind or unbind an Alipay or WeChat withdrawal account after requesting a
 * verification code for their own phone. A caller opens it with startForResult, and initView reads
 * the bind state, method and account from the extras to choose between bind and unbind mode.
 * Tapping the code button asks the executor for a code, and a successful callback unlocks
 * submission and starts a 60-second resend countdown. Confirming validates the inputs and submits
 * to the executor. The success callbacks return the new state, method and account to the caller
 * through setResult and then close the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.cytaza.server.packet.store.response.store.BindWithdrawResponse;
import com.cytaza.server.packet.store.response.store.StoreWithdrawBindAboutResponse;
import com.velnetro.risense_store.contract.StoreWithdrawBindCallback;
import com.velnetro.risense_store.contract.WithdrawMethodListener;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.WithdrawBindPresenter;

import app.util.CommonUtils2;

import com.velnetro.risense_store.R;

public class WithdrawBindActivity extends BaseActivity<WithdrawMethodListener> implements StoreWithdrawBindCallback, View.OnClickListener {
    private EditText accountInput;
    private EditText codeInput;
    private TextView sendCodeButton;
    private TextView phoneView;
    private Button confirmButton;
    /**
     * A value of 0 selects bind mode and any other value selects unbind mode here, in onClick and
     * in onBindAbout; because it is an Integer compared with ==, a missing "state" extra leaves it
     * null and the comparison throws NullPointerException.
     */
    private Integer bindState;
    /**
     * phone holds the unmasked number from showMaskedPhone and is sent with every code request and
     * submission; account is only the starting value from the caller.
     */
    private String account, phone;
    private AppWithdrawMethod withdrawMethod;
    /**
     * Set to true only by a successful onBindStarted or onBindRejected and never reset, so both
     * submit methods refuse to send anything until a code request has succeeded once.
     */
    private boolean codeSent = false;
    private CountDownTimer countDownTimer;
    private TextView bindAboutView,titleView;

    /**
     * Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 59 (59000 /
     * 1000) to 1; onFinish re-enables the button that the success callbacks disabled, which allows
     * another request.
     */
    private CountDownTimer resendTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.send_code_counting));
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setTextColor(getResources().getColor(R.color.send_code_ready));
        }
    };

    /**
     * Reads the phone from the current login user, keeping the raw value for requests and showing
     * only the maskPhone version on screen.
     */
    private void showMaskedPhone() {
        phone = AppContext.self().CURRENT_LOGIN_USER.getPhone();
        phoneView.setText(CommonUtils2.maskPhone(phone));
    }

    /**
     * In bind mode the account field stays editable; in unbind mode it is filled with the passed
     * account and locked, so the account cannot be changed before unbinding.
     */
    private void refreshBindMode() {
        if (bindState == 0) {
            accountInput.setEnabled(true);
            confirmButton.setText("确认绑定");
            if (withdrawMethod == AppWithdrawMethod.ALIPAY_PERSON) {
                titleView.setText("支付宝提现绑定");
            } else {
                titleView.setText("微信提现绑定");
            }
        } else {
            accountInput.setText(account);
            accountInput.setEnabled(false);
            confirmButton.setText("确认解绑");
            if (withdrawMethod == AppWithdrawMethod.ALIPAY_PERSON) {
                titleView.setText("支付宝提现解绑");
            } else {
                titleView.setText("微信提现解绑");
            }
        }
    }

    /**
     * The extra keys "state", "bindType" and "account" must match what initView reads; the result
     * comes back to the caller's onActivityResult under requestCode.
     */
    public static void startForResult(Activity from, int bindState, AppWithdrawMethod withdrawMethod, String account, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(from, WithdrawBindActivity.class);
        intent.putExtra("state", bindState);
        intent.putExtra("bindType", withdrawMethod);
        intent.putExtra("account", account);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_toolbar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        phoneView = findViewById(R.id.tv_withdraw_bind_phone);
        codeInput = findViewById(R.id.et_code);
        accountInput = findViewById(R.id.et_account);
        sendCodeButton = findViewById(R.id.tv_code);
        bindAboutView = findViewById(R.id.tv_rush_title_msg);
        confirmButton = findViewById(R.id.bt_confirm_bind);
        titleView = findViewById(R.id.tv_title);
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bindState = (Integer) getIntent().getExtras().get("state");
        withdrawMethod = (AppWithdrawMethod) getIntent().getExtras().get("bindType");
        try {
            account = getIntent().getExtras().getString("account");
        } catch (Exception e) {
        }
        // Must run after bindState, withdrawMethod and account are read, since the mode, title and
        // locked account text all depend on them.
        refreshBindMode();
        showMaskedPhone();

    }

    /**
     * Checks run in a fixed order (code requested, code entered, account entered) and only the
     * first failure is reported; the loading dialog shown on success is hidden by onBindResult and
     * onBindCancelled.
     */
    private void submitBind() {
        codeInput.setError(null);
        String code = codeInput.getText().toString();
        // This local shadows the account field, so the submitted value is whatever is typed, not
        // the value passed in.
        String account = accountInput.getText().toString();
        Logger.debug("toBind: '" + codeSent);
        if (!codeSent) {
            mContext.showTip("请先获取验证码!");
        } else if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.verify_code_error));
        } else if (TextUtils.isEmpty(account)) {
            accountInput.setError(withdrawMethod == AppWithdrawMethod.ALIPAY_PERSON ? "请输入正确的支付宝账号" : "请输入正确的微信账号");
        } else {
            showLoading("正在提交绑定申请。。。", null);
            executor.onWithdrawMethodDetailed(phone, code, withdrawMethod, account);
        }
    }

    /**
     * No account check is needed because the account field is locked in unbind mode, and no
     * account is passed to the executor.
     */
    private void submitUnbind() {
        codeInput.setError(null);
        String code = codeInput.getText().toString();
        Logger.debug("toBind: '" + codeSent);
        if (!codeSent) {
            mContext.showTip("请先获取验证码!");
        } else if (TextUtils.isEmpty(code)) {
            codeInput.setError(getString(R.string.verify_code_error));
        } else {
            showLoading("正在提交解绑申请。。。", null);
            executor.onWithdrawMethodSelected(phone, code, withdrawMethod);
        }
    }


    @Override
    protected void loadData() {
        executor.onReset();
    }

    @Override
    public WithdrawMethodListener initExecutor() {
        return new WithdrawBindPresenter(this);
    }

    /**
     * On success the code is marked sent, the button is locked and the countdown starts; on
     * failure only the message is shown and the button stays usable.
     */
    @Override
    public void onBindStarted(boolean success, String msg) {
        if (success) {
            codeSent = true;
            sendCodeButton.setEnabled(false);
            codeInput.setEnabled(true);
            resendTimer.start();
        } else {
            mContext.showTip(msg);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * On success the typed account is masked with maskPhone and returned with state 1 so the
     * caller can show it as bound; hideLoading runs on both paths, even after finish.
     */
    @Override
    public void onBindResult(boolean success, String msg, BindWithdrawResponse response) {
        if (success) {
            mContext.showTip("提现账号绑定成功！");
            String account = accountInput.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("account", CommonUtils2.maskPhone(account));
            intent.putExtra("bindType", withdrawMethod);
            intent.putExtra("state", 1);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mContext.showTip(msg);
        }
        hideLoading();
    }

    /**
     * Handles the result the same way as onBindStarted, marking the code sent and starting the
     * countdown on success.
     */
    @Override
    public void onBindRejected(boolean success, String msg) {
        if (success) {
            codeSent = true;
            sendCodeButton.setEnabled(false);
            codeInput.setEnabled(true);
            resendTimer.start();
        } else {
            mContext.showTip(msg);
        }
    }

    /**
     * Returns an empty account and state 0 so the caller can show the method as unbound.
     */
    @Override
    public void onBindCancelled(boolean success, String msg) {
        if (success) {
            mContext.showTip("提现账号解绑成功！");
            Intent intent = new Intent();
            intent.putExtra("account", "");
            intent.putExtra("bindType", withdrawMethod);
            intent.putExtra("state", 0);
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
            case R.id.tv_code:
                // Bind mode requests the code through onNameEntered and unbind mode through
                // onAccountEntered, both with the unmasked phone.
                if (bindState == 0) {
                    executor.onNameEntered(phone);
                } else {
                    executor.onAccountEntered(phone);
                }

                break;
            case R.id.bt_confirm_bind:
                if (bindState == 0) {
                    submitBind();
                } else {
                    submitUnbind();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the send-code button after the screen is
        // gone.
        resendTimer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_withdraw_bind;
    }

    @Override
    public void onBindAbout(boolean success, String msg, StoreWithdrawBindAboutResponse response) {
        if (success) {
            if (bindState == 0) {
                if (withdrawMethod == AppWithdrawMethod.ALIPAY_PERSON) {
                    bindAboutView.setText(response.getAliBindAbout());
                } else if (withdrawMethod == AppWithdrawMethod.WECHAT_PERSON) {
                    bindAboutView.setText(response.getWechatBindAbout());
                }
            } else {
                if (withdrawMethod == AppWithdrawMethod.ALIPAY_PERSON) {
                    bindAboutView.setText(response.getAliUnbindAbout());
                } else if (withdrawMethod == AppWithdrawMethod.WECHAT_PERSON) {
                    bindAboutView.setText(response.getWechatUnbindAbout());
                }
            }
        } else {
            mContext.showTip(msg);
        }

    }
}
