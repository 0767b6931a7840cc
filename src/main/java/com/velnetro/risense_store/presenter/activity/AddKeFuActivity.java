/*
 * Runs the screen that adds a phone number as staff, using an SMS code that must be requested
 * first. Entering exactly 11 characters enables the code button; a tap calls the presenter's
 * sendAddStaffSmsCode, and onSmsSent starts a 60 second resend cooldown. Submitting validates both
 * fields and asks for confirmation, then calls addStaff; the result returns through onSmsFailed.
 * On load, checkSmsTimeout asks the server when the last code was sent, and onSmsTimeoutChecked
 * resumes any cooldown still running. The coolingDown flag is shared by both timers and the phone
 * watcher, so the button is not re-enabled during a cooldown.
 */
package com.velnetro.risense_store.presenter.activity;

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
import com.velnetro.risense_store.contract.SmsCheckCallback;
import com.velnetro.risense_store.contract.TaskListener;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.SmsPresenter;

public class AddKeFuActivity extends BaseActivity<TaskListener> implements SmsCheckCallback {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvSubmit;
    /**
     * Set only when onSmsSent reports success and never cleared, so submitting stays blocked until
     * a code has been sent at least once on this screen.
     */
    private boolean codeSent = false;

    /**
     * True while a resend cooldown is running. The phone watcher keeps the button disabled then.
     */
    private boolean coolingDown = false;

    /**
     * Full 60 second cooldown, ticking each second, started only after a successful send. The
     * label shows whole seconds left, so 59999 ms shows 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_default));
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Clearing the flag before re-enabling lets the phone watcher enable the button again
            // on later edits.
            coolingDown = false;
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_getcode_active));
        }
    };

    /**
     * Both fields are checked before returning, so both errors can show together; if both are
     * empty, focus goes to the code field because it is checked last.
     */
    private void submitAddKeFu() {
        etPhone.setError(null);
        etCode.setError(null);

        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(phone)) {
            etPhone.setError(getString(R.string.hint_input_phone));
            focusView = etPhone;
            cancel = true;
        }

        if (TextUtils.isEmpty(code)) {
            etCode.setError(getString(R.string.hint_input_code));
            focusView = etCode;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Checked only after both fields are filled, so empty-field errors take priority over
            // this tip.
            if (!codeSent) {
                mContext.showTip("请先获取验证码!");
                return;
            }

            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setTitle("添加客服");
            dialog.setMessage("确认添加" + phone + "为此店铺的客服?");
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    // Uses the phone and code captured when the dialog opened, so edits made while
                    // it is showing are ignored. The outcome arrives in onSmsFailed.
                    executor.addStaff(phone, code);
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.show();
        }
    }

    /**
     * Checks only for emptiness. The 11-character rule is enforced by the phone watcher, which is
     * the only code that enables the button.
     */
    private void requestSmsCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            etPhone.setError(getString(R.string.hint_input_phone));
        } else {
            executor.sendAddStaffSmsCode(phone);
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_kefu;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.layout_root));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.layout_return).setOnClickListener((view) -> {
            finish();
        });

        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);

        tvGetCode = findViewById(R.id.tv_getcode);
        tvSubmit = findViewById(R.id.tv_submit_addkefu);

        tvGetCode.setOnClickListener((view) -> {
            requestSmsCode();
        });

        tvSubmit.setOnClickListener((view) -> {
            submitAddKeFu();
        });

        // Starts disabled until the watcher sees a phone number of exactly 11 characters.
        tvGetCode.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any other length, or a running cooldown, disables the button, so editing the
                // number during a cooldown cannot re-enable it.
                if (editable.toString().length() == 11 && !coolingDown) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_getcode_active));
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_default));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Its result comes back in onSmsTimeoutChecked, which may start the remaining part of the
        // cooldown.
        executor.checkSmsTimeout();
    }

    @Override
    public TaskListener initExecutor() {
        return new SmsPresenter(this);
    }

    @Override
    public void onSmsSent(boolean success, String msg) {
        if (success) {
            codeSent = true;
            // Disabled and flagged before the timer starts, so the button cannot be tapped again
            // before the first tick.
            tvGetCode.setEnabled(false);
            coolingDown = true;
            countDownTimer.start();
        } else {
            showTip(msg);
        }
    }

    private CountDownTimer timeoutTimer;
    @Override
    public void onSmsTimeoutChecked(boolean success, String msg, CheckSmsTimeoutResponse resp) {
        // A null or non-positive ipTime means no recent send, so nothing happens. The elapsed time
        // compares the device clock with ipTime, so both must be epoch milliseconds.
        if (success && resp.getIpTime() != null && resp.getIpTime() > 0) {
            Long ipTime = resp.getIpTime();
            long now = System.currentTimeMillis();
            long duration = now - ipTime;

            // Only the rest of the 60 seconds is counted down; for example, ipTime 20000 ms ago
            // gives a 40000 ms timer. If 60 seconds or more have passed, no timer starts.
            if (duration < 60 * 1000) {
                timeoutTimer = new CountDownTimer(60 * 1000 - duration, 1000) {
                    @Override
                    public void onTick(long l) {
                        tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_default));
                        tvGetCode.setText(l / 1000 + "秒后可重发");
                    }

                    @Override
                    public void onFinish() {
                        coolingDown = false;
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_getcode_active));
                    }
                };
                coolingDown = true;
                timeoutTimer.start();
            }
        }
    }

    /**
     * Despite its name, this reports the result of addStaff: on success it refreshes the shared
     * staff list and closes the screen; otherwise it shows the server message.
     */
    @Override
    public void onSmsFailed(boolean success, String msg) {
        if (success) {
            AppContext.self().requestStaffList();
            showTip("添加成功");
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so their callbacks stop updating views after the activity is
        // destroyed; timeoutTimer exists only if a cooldown was resumed.
        countDownTimer.cancel();
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
    }
}
