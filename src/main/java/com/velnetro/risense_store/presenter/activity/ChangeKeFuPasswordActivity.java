/*
 * Resets the password of a staff account whose id is passed in the "userId" extra. initView reads
 * the id and, if it is missing, shows a tip and finishes. It also wires the submit button to
 * submitPassword, which checks both fields and sends the confirmed password through the
 * IdStringChangeListener executor. onStatusChanged closes the screen on success or shows the error
 * message.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.IdStringChangeListener;
import com.velnetro.risense_store.contract.SimpleStatusCallback;
import com.velnetro.risense_store.presenter.ItemActionPresenter;

/**
 * 客服账号密码重置
 */
public class ChangeKeFuPasswordActivity extends BaseActivity<IdStringChangeListener> implements SimpleStatusCallback {

    private TextView tvSubmit;

    private EditText etNewPassword;

    private EditText etConfirmPassword;

    /**
     * Boxed id taken from the Intent; -1 marks a missing extra.
     */
    private Long userId;


    /**
     * Errors from an earlier attempt are cleared first. The checks then stop at the first failure,
     * in this order: empty new password, empty confirmation, mismatch. The request is sent only
     * when both fields match, so confirmPass equals newPass at that point.
     */
    private void submitPassword()
    {
        etNewPassword.setError((CharSequence)null);
        etConfirmPassword.setError((CharSequence)null);
        String newPass = this.etNewPassword.getText().toString();
        String confirmPass = this.etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(newPass)) {
            this.etNewPassword.setError("请输入新密码");
        } else if (TextUtils.isEmpty(confirmPass)) {
            this.etConfirmPassword.setError("新密码确认");
        } else if (!newPass.equals(confirmPass)) {
            this.showTip(this.getString(R.string.password_mismatch));
        } else {
            executor.changeStaffPassword(userId,confirmPass);
        }
    }

    @Override
    public void onStatusChanged(boolean success, String msg) {
        if (success){
            showTip("修改成功");
            finish();
        }else {
            showTip(msg);
        }
    }

    @Override
    protected void initView() {
        // 状态栏颜色
        StatusBarCompat.translucentStatusBar(ChangeKeFuPasswordActivity.this, true, findViewById(R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(ChangeKeFuPasswordActivity.this);

        // 点击返回事件
        findViewById(R.id.iv_back).setOnClickListener((view) -> ChangeKeFuPasswordActivity.this.finish());

        userId = getIntent().getLongExtra("userId",-1L);

        // finish() does not return from initView, so the views below are still bound and the
        // submit handler is still set even when the id is missing.
        if (userId.equals(-1L)){
            showTip("出现错误");
            finish();
        }

        this.tvSubmit = this.findViewById(R.id.change_ke_fu_password_tv_submit);
        this.etNewPassword = this.findViewById(R.id.et_new_password);
        this.etConfirmPassword = this.findViewById(R.id.et_confirm_password);

        this.tvSubmit.setOnClickListener((view)->
        {
            submitPassword();
        });

    }

    /**
     * 初始化Executor
     */
    @Override
    public IdStringChangeListener initExecutor() {
        // Returns ItemActionPresenter as the IdStringChangeListener executor, given this activity,
        // which implements SimpleStatusCallback.
        return new ItemActionPresenter(ChangeKeFuPasswordActivity.this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_change_ke_fu_password;
    }
}
