/*
 * Edits the user's bio: the save button sends the field text through the executor's saveAbout, and
 * onCode handles the outcome. On success it returns the saved bio under "MARK_USER_BIO", posts a
 * UserInfoEvent on the default EventBus and finishes; on failure it only shows the message and
 * stays open.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.CodeCallback;
import com.velnetro.risense_store.contract.StringCallback;
import com.velnetro.risense_store.presenter.AboutPresenter;
import com.velnetro.risense_store.presenter.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The executor is typed as StringCallback, while the save result comes back through the
 * CodeCallback method onCode.
 */
public class BioActivity extends BaseActivity<StringCallback> implements CodeCallback {

    private EditText bioInput;
    private TextView bioCounter;

    @Override
    public void onCode(boolean success, String msg, String bio) {
        if (success) {
            Intent data = new Intent();
            data.putExtra("MARK_USER_BIO", bio);
            setResult(RESULT_OK, data);
            this.showTip("修改成功");
            // Posted in addition to the activity result, so EventBus subscribers other than the
            // caller also learn that user info changed.
            EventBus.getDefault().post(new UserInfoEvent());
            finish();
        } else {
            this.showTip(msg);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.acc_layout));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.save_btn).setOnClickListener(view -> {
            String str = bioInput.getText().toString();
            // An empty field is sent as an empty string, which is how the bio gets cleared.
            executor.saveAbout(TextUtils.isEmpty(str) ? "" : str);
        });
        bioCounter = findViewById(R.id.bio_counter);
        bioInput = findViewById(R.id.bio_input);
        bioInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // Past 60 characters the counter is no longer updated, so a 61st character leaves
                // it reading "60/60"; this watcher itself never shortens the text.
                if (len <= 60) {
                    bioCounter.setText(len + "/60");
                }
            }
        });
    }

    @Override
    public StringCallback initExecutor() {
        // AboutPresenter acts as the StringCallback executor; its saveAbout submits the bio.
        return new AboutPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_bio;
    }
}
