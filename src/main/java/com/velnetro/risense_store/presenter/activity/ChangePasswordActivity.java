/*
 * Lets the user change their account password. The three fields are checked on the device first,
 * and only input that passes every check is sent to AccountPresenter through
 * executor.changePassword. The answer comes back through onSimpleResult. On success the app logs
 * out with the message "changed successfully, please log in again", so the user must sign in with
 * the new password. On failure the presenter's message is shown.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.KeyValueCallback;
import com.velnetro.risense_store.contract.SimpleResultCallback2;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.AccountPresenter;

public class ChangePasswordActivity extends BaseActivity<KeyValueCallback> implements SimpleResultCallback2, View.OnClickListener{

    private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private TextView submitButton;

    /**
     * Callback for the change request. Success ends the session through AppContext.logout instead
     * of just closing this screen. Failure only shows the returned info, so the user can fix the
     * input and try again.
     */
    @Override
    public void onSimpleResult(boolean success, String info) {
        if(success){
            AppContext.self().logout("修改成功,请重新登录");
        }else{
            showTip(info);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        submitButton = findViewById(R.id.btnSubmit);
        oldPasswordInput = findViewById(R.id.oldPassword);
        newPasswordInput = findViewById(R.id.newPassword);
        confirmPasswordInput = findViewById(R.id.newPasswordConfirm);

        submitButton.setOnClickListener(this);
    }

    @Override
    public KeyValueCallback initExecutor() {
        return new AccountPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_password2;
    }

    /**
     * Clears the old field errors first, so a message from an earlier attempt does not stay after
     * the input is fixed.
     */
    private void submitPasswordChange(){
        oldPasswordInput.setError(null);
        newPasswordInput.setError(null);
        confirmPasswordInput.setError(null);

        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        boolean cancel = false;
        View focusView = null;
        // An empty old password only marks the field and keeps going, unlike the checks below,
        // which return at once. The focus jump happens at the end only if every other check
        // passes.
        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordInput.setError("请输入密码");
            focusView = oldPasswordInput;
            cancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordInput.setError("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.setError("新密码确认");
            return;
        }

        // A mismatch is shown as a tip, not as a field error. The next check then compares the old
        // password with a new one that is already known to equal the confirmation.
        if(!newPassword.equals(confirmPassword)){
            showTip(getString(R.string.input_confirm_error));
            return;
        }
        if(oldPassword.equals(newPassword)){
            showTip("新密码必须与原密码不同");
            return;
        }

        // If cancel is set, only the old password was empty, so focus goes to that field and
        // nothing is sent.
        if(cancel){
            focusView.requestFocus();
        }else{
            // confirmPassword is passed as the new password. At this point it equals newPassword,
            // so either value gives the same request.
            executor.changePassword(oldPassword, confirmPassword);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button uses this listener. Any other id does nothing.
        switch (v.getId()){
            case R.id.btnSubmit:
                submitPasswordChange();
                break;
        }
    }
}
