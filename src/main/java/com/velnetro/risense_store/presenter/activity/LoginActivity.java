/*
 * Runs the store login screen, which supports password login and phone verification-code login,
 * and sends the user on to a follow-up screen based on the authorization status returned after
 * login. Input watchers and focus listeners call refreshButtons, which works out the clear icons,
 * the code button and the login button from the two fields, the current mode, the running
 * countdown and the phone the last code was sent to. Requests go through the AuthPresenter
 * executor, whose results come back through the LoginCallback methods. In parallel, a throttled
 * update check keeps a dialog in static fields. The lifecycle methods show that dialog on resume,
 * mark it hidden on pause and dismiss it on destroy.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.Version;
import com.cytaza.server.packet.store.response.common.ResponseCheckUpdate;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.UserAgreementHelper;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.UpdateDownloadDialog;
import com.velnetro.risense_store.contract.LoginCallback;
import com.velnetro.risense_store.presenter.AuthPresenter;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthFirstActivity;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthOtherActivity;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthSecondActivity;
import com.velnetro.risense_store.presenter.event.MessageEvent;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

import java.io.Serializable;

import app.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed login screen; executor is the AuthPresenter built by initExecutor, and its
 * results arrive in onLoginResult, onLoginSuccess and onLoginFailed.
 */
public class LoginActivity extends BaseActivity<AuthPresenter> implements LoginCallback {

    private View backView;

    private EditText phoneInput;
    private ImageView clearPhoneIcon;
    private TextView codeButton;

    private EditText passwordInput;
    private ImageView clearPasswordIcon;
    private TextView forgetPasswordText;

    private TextView switchModeText;
    private TextView registerText;

    private Button loginButton;

    /**
     * 是否验证码登陆
     */
    private boolean codeLoginMode = false;
    /**
     * Non-null only while a code-resend countdown is running; refreshButtons keeps the code button
     * disabled for that whole time.
     */
    private CountDownTimer countDownTimer = null;

    private CheckBox agreementCheckBox;
    /**
     * 上次发送验证码的手机号, 发送失败时清空
     */
    private String lastSentPhone = "";

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setDarkIconMode(this);
        // Places the back view below the translucent status bar set up on the line above.
        StatusBarCompat.setBarMarginTop(this,findViewById(R.id.view_backview));

        backView = findViewById(R.id.view_backview);

        phoneInput = findViewById(R.id.et_phone);
        clearPhoneIcon = findViewById(R.id.iv_phone_clear);
        codeButton = findViewById(R.id.tv_verification_code);

        passwordInput = findViewById(R.id.et_verification_code);
        clearPasswordIcon = findViewById(R.id.iv_verification_code_clear);
        forgetPasswordText = findViewById(R.id.tv_forget_password);

        switchModeText = findViewById(R.id.tv_password_phone_login_switch);
        registerText = findViewById(R.id.tv_login_register);

        loginButton = (Button) findViewById(R.id.btn_login);

        agreementCheckBox=findViewById(R.id.cb_login_agreement);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // An emptied field returns here before formatting or calling refreshButtons; the
                // clear-icon handler hides its own icon.
                if (sequence == null || sequence.length() == 0) return;
                // 按 3-4-4 格式在手机号中插入空格
                StringBuilder sb = new StringBuilder();
                // Rebuilds the text, keeping a space only at index 3 or 8 and dropping any other
                // space, and inserts a space whenever the built text reaches length 4 or 9 without
                // one. Typing "1381" gives "138" then "1381", whose length 4 puts a space before
                // the last digit: "138 1".
                for (int j = 0; j < sequence.length(); j++) {
                    if (j != 3 && j != 8 && sequence.charAt(j) == ' ') {
                        continue;
                    } else {
                        sb.append(sequence.charAt(j));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this watcher again, but on that pass the rebuilt text equals
                // the input, so the equality check ends the recursion.
                if (!sb.toString().equals(sequence.toString())) {
                    // Places the cursor after an inserted or removed space. Typing the 4th digit
                    // of "1381" (start 3, before 0) lands on a space at sb index 3, so index goes
                    // 4 to 5, just after the '1'. Deleting the space in "138 1" (start 3, before
                    // 1) restores it and moves the cursor to 3, in front of it.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    phoneInput.setText(sb.toString());
                    phoneInput.setSelection(index);
                }
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(phoneInput.getText())) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIcon.setVisibility(View.GONE);
                }
            }
        });

        clearPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneInput.setText("");
                clearPhoneIcon.setVisibility(View.GONE);
            }
        });

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces from the 3-4-4 formatting are removed before validation and sending.
                String phone = phoneInput.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)) {
                    showTip("请输入合法手机号");
                    return;
                }
                // Disabled before the request, so repeated taps cannot send several codes;
                // onLoginFailed re-enables it through refreshButtons on failure, or starts the
                // countdown on success.
                codeButton.setEnabled(false);
                showLoading("验证码", null);
                // Recorded before the result is known so refreshButtons can match it against the
                // typed phone; a failed send clears it again.
                lastSentPhone = phone;
                executor.sendVerificationCode(phone);
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(passwordInput.getText())) {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordIcon.setVisibility(View.GONE);
                }
            }
        });

        clearPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
                clearPasswordIcon.setVisibility(View.GONE);
            }
        });

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(view.getContext(), ForgetPasswordActivity.class));
            }
        });

        switchModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeLoginMode = !codeLoginMode;
                // Clears the code field and swaps the hint, input type and length limit for the
                // new mode.
                resetInputs();
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(mContext, RegisterActivity.class);
                // A RESULT_OK reply with data for REQ_REGISTER opens the first authorization
                // screen in onActivityResult.
                startActivityForResult(intent,REQ_REGISTER);
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The agreement check comes before any field check, so an unchecked box blocks
                // login even with valid input.
                if (!agreementCheckBox.isChecked()) {
                    Toast.makeText(mContext, "请同意示例应用相关协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                String code = passwordInput.getText().toString();
                String phone = phoneInput.getText().toString().replace(" ", "");
                // Both modes only check that the second field is not empty; phone validity is left
                // to refreshButtons, which enables this button only for a valid number.
                if (codeLoginMode) {
                    if (TextUtils.isEmpty(code)) {
                        showTip("请输入验证码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(code)) {
                        showTip("请输入密码");
                        return;
                    }
                }
                // Interrupting the loading only dismisses the progress dialog.
                showLoading("正在登陆", new BaseActivity.ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        progressDialog.dismiss();
                    }
                });
                if (codeLoginMode) {
                    // Code mode sends the phone and verification code through executor.register;
                    // password mode uses executor.login.
                    executor.register(phone, code);
                } else {
                    executor.login(phone, code);
                }
            }
        });
        resetInputs();
        UserAgreementHelper.setUserAgreementTarget(phoneInput.getText().toString(), agreementCheckBox, false);
        // The update check runs at startup only if file permission is already held; otherwise it
        // can run later through checkStoragePermission.
        boolean isHasPerssion = isHaveFilePermission();
        if (isHasPerssion) {
            checkUpdate(mContext);
        }
    }

    /**
     * 刷新清除图标和按钮状态
     */
    private void refreshButtons() {
        // Recomputes every dependent control from scratch, so it is safe to call after any input,
        // mode, timer or send-result change.
        String phone = phoneInput.getText().toString().replace(" ", "");
        String code = passwordInput.getText().toString();
        // Each clear icon is shown only while its field has text and focus, the same rule as the
        // focus listeners.
        if (TextUtils.isEmpty(phone) || !phoneInput.hasFocus()) {
            clearPhoneIcon.setVisibility(View.GONE);
        } else {
            clearPhoneIcon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(code) || !passwordInput.hasFocus()) {
            clearPasswordIcon.setVisibility(View.GONE);
        } else {
            clearPasswordIcon.setVisibility(View.VISIBLE);
        }
        boolean validPhone = AppContext.isPhoneNumber(phone);
        if (codeLoginMode) {
            // A code can be requested only when no countdown is running and the phone is valid;
            // the label becomes "重新获取" when the number is the one last sent to.
            if (countDownTimer == null && validPhone) {
                codeButton.setEnabled(true);
                if (!TextUtils.isEmpty(lastSentPhone) && lastSentPhone.equals(phone)) {
                    codeButton.setText("重新获取");
                } else {
                    codeButton.setText("获取验证码");
                }
            } else {
                codeButton.setEnabled(false);
            }
            // Login needs a code sent to exactly this valid phone plus a non-empty code. Sending
            // to 13800000000 and then changing a digit disables the login button.
            if (TextUtils.isEmpty(lastSentPhone) || !validPhone || TextUtils.isEmpty(code) || !lastSentPhone.equals(phone)) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        } else {
            if (!validPhone || TextUtils.isEmpty(code)) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * Static, so the dialog and these flags are shared by every instance of this activity, not
     * just the current one.
     */
    private static boolean updateDialogShowing = false;
    /**
     * True while a check request is in flight or a dialog from it is pending, which stops
     * overlapping checks.
     */
    private static boolean updateChecking = false;
    private static UpdateDownloadDialog updateDialog;
    /**
     * Set false only when the storage-settings dialog is dismissed; onResume uses it to recheck
     * permission after the user returns.
     */
    private boolean shouldCheckUpdate = true;

    private void checkUpdate(final Context context) {
        Logger.d("onResume ------isShouldLocation = " + shouldCheckUpdate);
        // Throttles checks with two stored values: the last check time and the delay the server
        // returned. With last = 1,000,000 ms and delay = 3,600,000 ms, a new check happens only
        // once the clock passes 4,600,000.
        long lastCheckUpdateTime = PrefsUtils.getLong("lastCheckUpdateTime", 0L);
        // A stored time in the future, for example after the device clock was set back, is treated
        // as never checked so checking is not blocked.
        if (lastCheckUpdateTime > System.currentTimeMillis()) lastCheckUpdateTime = 0;
        long checkUpdateDelay = PrefsUtils.getLong("updateCheckFrequency", 0L);
        if (System.currentTimeMillis() > (lastCheckUpdateTime + checkUpdateDelay)) {
            if (!updateChecking) {
                updateChecking = true;
                WebServiceManage.getService(CommonWebService.class).checkUpdate(context).setCallback(new SCallBack<ResponseCheckUpdate>() {
                    @Override
                    public void callback(boolean success, String message, ResponseCheckUpdate data) {
                        showUpdateDialog(context, success, message, data);
                    }
                });
            }
        }
    }

    private void showUpdateDialog(Context context, boolean success, String message, final ResponseCheckUpdate data) {
        // Cleared first so a failed or empty response lets the next checkUpdate call try again.
        updateChecking = false;
        if (success && data != null) {
            // Only a successful response restarts the throttle window, using the delay that
            // response supplied.
            PrefsUtils.putLong("lastCheckUpdateTime", System.currentTimeMillis());
            PrefsUtils.putLong("updateCheckFrequency", data.getCheckUpdateDelay());
            if (!TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getAbout())) {
                long lastShowTime = PrefsUtils.getLong("lastShowUpdateDialogTime", 0L);
                // Skips the dialog if one was shown within the server's showDialogDelay, unless
                // the update is forced. With lastShow = 10,000, now = 40,000 and delay = 60,000,
                // the gap of 30,000 is under 60,000, so nothing is shown.
                if (System.currentTimeMillis() - lastShowTime < data.getShowDialogDelay() && !data.isForceUpdate()) {
                    return;
                }
                Version version = new Version();
                version.setAbout(data.getAbout());
                version.setUrl(data.getUrl());
                String apkPath = context.getExternalFilesDir(null) + "/示例应用商户端_update.apk";
                // Set again so no new check starts while this dialog is pending; both dialog
                // buttons clear it.
                updateChecking = true;
                updateDialog = new UpdateDownloadDialog(context, version, apkPath, new UpdateDownloadDialog.OnDialogClick() {
                    @Override
                    public void onCancelClick(UpdateDownloadDialog dialog) {
                        updateChecking = false;
                        try {
                            updateDialog.dismiss();
                        } catch (Exception e) {
                            // 忽略关闭弹窗时的异常
                        }
                        updateDialog = null;
                        // For a forced update, cancelling the dialog also closes the login screen.
                        if (data.isForceUpdate()) {
                            finish();
                        }
                    }

                    @Override
                    public void onUpdateClick(UpdateDownloadDialog dialog) {
                        updateChecking = false;
                    }
                });
                // Shown now only if the screen is resumed; otherwise setUpdateDialogStatus shows
                // it on the next resume. The last-shown time is recorded only when it is shown
                // here.
                if (updateDialogShowing) {
                    try {
                        PrefsUtils.putLong("lastShowUpdateDialogTime", System.currentTimeMillis());
                        updateDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * With isDismiss, dismisses and drops the shared dialog and ignores status. Otherwise it
     * records whether dialogs may show and, when allowed, shows a pending dialog that is not
     * already visible. onResume passes true, onPause passes false, onDestroy dismisses.
     */
    private static void setUpdateDialogStatus(boolean status, boolean isDismiss) {
        if (isDismiss) {
            try {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                    updateDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Logger.d("checkUpdateDialogStatus -----------");
        updateDialogShowing = status;
        if (updateDialogShowing) {
            try {
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 倒计时
     */
    private void startCountDown(int seconds) {
        // A zero or negative length leaves any running countdown untouched.
        if (seconds <= 0) return;
        if (countDownTimer != null) countDownTimer.cancel();
        // The extra 100 ms keeps l / 1000 at the full count on the first tick despite scheduling
        // delay, so 60 seconds shows "60S" first rather than "59S".
        countDownTimer = new CountDownTimer(seconds * 1000 + 100, 1000) {
            @Override
            public void onTick(long l) {
                int sec = (int) (l / 1000);
                codeButton.setText(sec + "S");
            }

            @Override
            public void onFinish() {
                // Cleared before refreshButtons so the code button can be enabled again.
                countDownTimer = null;
                refreshButtons();
            }
        };
        countDownTimer.start();
    }

    @Override
    public AuthPresenter initExecutor() {
        return new AuthPresenter(this);
    }

    @Override
    public void onLoginResult(boolean success, String msg, LoginV2Response data) {
        hideLoading();
        if (success) {
            handleAuthStatus(data);
            // When authorization is pending (status 1 or 3), the first authorization screen was
            // started for REQ_CERT, so this activity stays open to receive that result in
            // onActivityResult.
            if (!isCertPending(data)) {
                finish();
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * The extra key "isFormPush" is written as spelled here, and readers must use the same key.
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
     */
    private static void launch(Context context, final boolean isFromPush, final int channelID, boolean forceNew) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFormPush", isFromPush);
        intent.putExtra("channelId", channelID);
        if (forceNew) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在新任务中启动该界面
     */
    public static void start5(final Context context) {
        launch(context, false, 0, true);
    }

    @Override
    public void onLoginFailed(final boolean success, String msg) {
        // Handles the result of sending a verification code despite its name: success starts a
        // 60-second countdown, and the refresh that follows disables the code button because the
        // timer is now set.
        hideLoading();
        if (success) {
            showTip("验证码发送成功");
            startCountDown(60);
            refreshButtons();
        } else {
            // Clearing the last sent phone makes refreshButtons re-enable the code button for a
            // valid phone and keep login disabled; the explicit disable below repeats that for
            // password mode.
            lastSentPhone = "";
            refreshButtons();
            loginButton.setEnabled(false);
            showTip(msg);
        }
    }

    @Override
    public void onLoginSuccess(boolean success, String message, LoginV2Response data) {
        hideLoading();
        if (success) {
            handleAuthStatus(data);
            if (!isCertPending(data)) {
                finish();
            }
        } else {
            showTip(message);
        }
    }

    /**
     * Mirrors cases 1 and 3 of handleAuthStatus; a null response or status counts as not pending,
     * so the caller finishes.
     */
    private boolean isCertPending(LoginV2Response res) {
        if (res == null || res.getAuthStatus() == null) return false;
        int status = res.getAuthStatus();
        return status == 1 || status == 3;
    }

    /**
     * 切换登陆模式重置输入框等
     */
    private void resetInputs() {
        // Clearing the field also fires its watcher; the final refreshButtons call applies the new
        // mode's rules whatever the field held.
        passwordInput.setText("");
        if (codeLoginMode) {
            forgetPasswordText.setVisibility(View.GONE);
            codeButton.setVisibility(View.VISIBLE);
            switchModeText.setText("账号密码登录");
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordInput.setHint("验证码");
            // A verification code is limited to 6 digits on a numeric keypad; password mode below
            // allows up to 16 masked characters.
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            forgetPasswordText.setVisibility(View.VISIBLE);
            codeButton.setVisibility(View.GONE);
            switchModeText.setText("手机号快捷登录");
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordInput.setHint("密码");
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
        refreshButtons();
    }

    /**
     * Request codes used with startActivityForResult, told apart in onActivityResult.
     */
    private static final int REQ_REGISTER=556;
    private static final int REQ_CERT=557;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results with no data are ignored for both request codes.
        if(data==null || resultCode!= Activity.RESULT_OK){
            return;
        }

        switch (requestCode){
            case REQ_REGISTER:{
                startActivity(new Intent(mContext,StorePayAuthFirstActivity.class));
                break;
            }

            case REQ_CERT:{
                // Only the presence of the "close_activity" extra is checked, not its value; when
                // present, login is done and the next authorization screen replaces this one.
                Serializable serializable=data.getSerializableExtra("close_activity");
                if(serializable!=null){
                    StorePayAuthOtherActivity.start(this);
                    this.finish();
                }
                break;
            }
        }
    }

    /**
     * 根据认证返回结果处理
     */
    public boolean handleAuthStatus(LoginV2Response res){
        // Returns true when one of the listed statuses started a screen; false for a null
        // response, null status or any status not listed.
        if(res==null || res.getAuthStatus()==null)return false;

        Logger.d("checkAuthStatus res.getAuthStatus() = "+res.getAuthStatus());
        // Created for every call but used only by the status-7 case.
        Intent intent=new Intent();

        switch (res.getAuthStatus()){
            case 1:
            case 3:{
                // Started for a result so onActivityResult can react under REQ_CERT; the login
                // callbacks keep this activity alive for these two statuses.
                StorePayAuthFirstActivity.startForResult(this,REQ_CERT,1);
                break;
            }
            case 2:
            case 8:
            case 9:{
                StorePayAuthOtherActivity.startFrom(this,1);
                break;
            }

            case 6:{
                StorePayAuthSecondActivity.startFromActivity(this,1);
                break;
            }

            case 7:{
                intent.setClass(this, PayOcrAuthFailActivity.class);
                startActivity(intent);
                break;
            }

            case 10:{

                Intent mainIntent = new Intent(mContext, MainActivity.class);
                startActivity(mainIntent);

                break;
            }
            default:{
                return false;
            }
        }
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelled so no tick writes to codeButton after the views are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Resets the shared flag when a dialog is pending, so a later instance can check for
        // updates again.
        if (updateDialog != null) {
            updateChecking = false;
        }
        setUpdateDialogStatus(false, true);
    }

    /**
     * 接收事件总线消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Logger.d("onMessageEvent: 收到了消息  " + messageEvent.getMessageCode());
        switch (messageEvent.getMessageCode()) {
            // Another part of the app can close this screen by posting this code; the handler runs
            // on the main thread.
            case CLOSE_LOGIN_ACTIVITY:
                finish();
                break;
        }
    }


    private static final int REQ_CODE_WRITE=662;


    /**
     * When permission is held, the update check runs directly. When it is missing, a request is
     * made only when isFirst is true, so the onResume recheck after returning from settings never
     * prompts again.
     */
    public void checkStoragePermission(boolean isFirst){
        boolean isHasPerssion = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if(!isHasPerssion){
            if (isFirst) {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, perms, REQ_CODE_WRITE);
            }
        }else{
            checkUpdate(mContext);
        }
    }


    @Override
    protected void onPause() {
        // Marks dialogs as not allowed before pausing, so a check response arriving in the
        // background only stores the dialog for the next resume.
        setUpdateDialogStatus(false, false);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_CODE_WRITE:
                // An empty result, as when the request is interrupted, is ignored.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 同意授权
                    // Checks the permission again, which now passes and starts the update check.
                    checkStoragePermission(true);
                } else {
                    // A denial with no rationale to show offers a dialog that opens the app's
                    // settings; otherwise only a tip is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final CustomDialog dialog = new CustomDialog(this);
                        dialog.setMessage("更新需要存储权限请开启");
                        dialog.setNegtive("取消");
                        dialog.setPositive("去开启");
                        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    // Opens this app's details page, falling back to the general
                                    // settings screen if that intent fails to start.
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Dismissing by either button marks that onResume should recheck
                                // permission when the user comes back.
                                shouldCheckUpdate = false;
                            }
                        });
                        dialog.show();
                    } else {
                        showTip("请打开存储权限");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached only after the settings dialog was dismissed; the flag is reset first so the
        // recheck runs once per dismissal.
        if (!shouldCheckUpdate) {
            //从设置弹窗返回时
            shouldCheckUpdate = true;
            checkStoragePermission(false);
        }
        Logger.d("onResume ------isShouldLocation = " + shouldCheckUpdate);
        // Runs on every resume, showing an update dialog that was created while the screen was
        // paused.
        setUpdateDialogStatus(true, false);
    }
}
