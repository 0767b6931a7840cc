/*
 * Resets the password of the staff member whose id comes in the launching intent. It shows the
 * first admin's phone number masked and requests a verification code through ChangePwdPresenter.
 * The submit button is enabled only while updateSubmitState accepts the current inputs. Submit
 * checks the fields again before sending the change, and the presenter callbacks drive the code
 * button's countdown and the final close.
 */
package com.velnetro.risense_store.ui.activity.change_stuff_pwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.dto.StaffBase;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.util.CommonUtils2;

import java.util.List;

public class ChangeStaffPwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdView {

    /**
     * Stays 0 until onCreate reads the extra; 0 is also what gets sent if the extra is missing.
     */
    private long targetUserId = 0L; // 要修改密码的员工ID

    /**
     * Runs 60 seconds with one-second ticks and is cancelled in onDestroy. Example: at 42,300 ms
     * left the label reads 42s, since integer division drops the remainder.
     */
    private CountDownTimer codeCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the same enabled style that onCodeSent applies when a code request fails.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton.setTextColor(Color.parseColor("#E33B3E"));
            getCodeButton.setBackgroundResource(R.drawable.shape_get_verify_code_btn_enabled);
        }
    };

    private TextView getCodeButton;
    private EditText verifyCodeInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private View submitButton;

    public static void launch(Context context, long targetStaffId) {
        Intent intent = new Intent(context, ChangeStaffPwdActivity.class);
        intent.putExtra("targetUserId", targetStaffId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_staff_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super under the same key that launch uses.
        targetUserId = getIntent().getLongExtra("targetUserId", 0L);
    }

    @Override
    protected void onDestroy() {
        codeCountDown.cancel();
        super.onDestroy();
    }

    @Override
    public ChangePwdPresenter initExecutor() {
        // Built with this activity as its view, so responses arrive in onCodeSent and
        // onPasswordChanged.
        return new ChangePwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_holder));
        StatusBarCompat.setDarkIconMode(this);

        // 从 AppContext 的员工列表中查找管理员手机号
        String adminPhone = "";
        // Takes the phone of the first entry whose role equals AppRoleType.ADMIN. With no list or
        // no admin, adminPhone stays the empty string and is still passed to maskPhone.
        List<StaffBase> staffList = AppContext.self().getStaffList();
        if (staffList != null) {
            for (StaffBase sb : staffList) {
                if (AppRoleType.ADMIN.equals(sb.getRole())) {
                    adminPhone = sb.getPhoneNum();
                    break;
                }
            }
        }
        // adminPhone can be null only when the matched entry's getPhoneNum returned null; the
        // label is then cleared.
        if (adminPhone != null) {
            adminPhone = CommonUtils2.maskPhone(adminPhone);
            ((TextView) findViewById(R.id.tvAdminPhone)).setText(adminPhone);
        } else {
            ((TextView) findViewById(R.id.tvAdminPhone)).setText("");
        }

        // 返回
        findViewById(R.id.container_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getCodeButton = (TextView) findViewById(R.id.tv_get_verify_code);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        newPwdInput = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirm_new_pwd);
        submitButton = findViewById(R.id.btn_submit);

        // 输入变化监听
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        newPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 获取验证码按钮
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send a second one;
                // onCodeSent either starts the countdown or re-enables the button.
                getCodeButton.setEnabled(false);
                getCodeButton.setTextColor(Color.parseColor("#999999"));
                getCodeButton.setBackgroundResource(R.drawable.shape_get_verify_code_btn);
                executor.sendVerifyCode();
            }
        });

        // 提交按钮
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old errors are cleared first so only the field failing now shows one; the checks
                // run in order and stop at the first failure.
                verifyCodeInput.setError(null);
                newPwdInput.setError(null);
                confirmPwdInput.setError(null);

                String verifyCode = verifyCodeInput.getText().toString();
                String newPwd = newPwdInput.getText().toString();
                String confirmPwd = confirmPwdInput.getText().toString();

                if (TextUtils.isEmpty(verifyCode)) {
                    verifyCodeInput.setError("请输入验证码");
                    verifyCodeInput.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    newPwdInput.setError("请输入新密码");
                    newPwdInput.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    confirmPwdInput.setError("请再次输入新密码");
                    confirmPwdInput.requestFocus();
                    return;
                }
                // The four-character minimum is enforced only by the button state in
                // updateSubmitState, not repeated here.
                if (!newPwd.equals(confirmPwd)) {
                    showTip(getString(R.string.passwordInputDifferent));
                    return;
                }

                executor.changePassword(targetUserId, newPwd, verifyCode);
            }
        });
    }

    /** 根据当前输入状态启用/禁用提交按钮 */
    private void updateSubmitState() {
        // Example: code 123 with new and confirm both abcd enables submit; abc with a matching
        // confirm stays disabled because length 3 is below 4.
        String verifyCode = verifyCodeInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        // 验证码非空、新密码至少4位且两次新密码一致时才允许提交
        boolean enabled = !TextUtils.isEmpty(verifyCode)
                && newPwd.length() >= 4
                && newPwd.equals(confirmPwd);
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onCodeSent(boolean success, String msg, Response response) {
        // On failure the button is restored at once rather than after a countdown, and a generic
        // message is shown when the server sends none.
        if (!success) {
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(Color.parseColor("#E33B3E"));
            getCodeButton.setBackgroundResource(R.drawable.shape_get_verify_code_btn_enabled);
            if (!TextUtils.isEmpty(msg)) {
                showTip(msg);
            } else {
                showTip("验证码请求失败，请稍候再试！");
            }
        } else {
            // The button stays disabled, still showing its old label, until the first tick writes
            // the seconds.
            codeCountDown.start();
        }
    }

    @Override
    public void onPasswordChanged(boolean success, String msg, Response response) {
        // Success closes the screen; a failure with an empty message shows nothing and leaves the
        // inputs as entered.
        if (success) {
            showTip("密码修改成功！");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showTip(msg);
            }
        }
    }
}
