/*
 * Edits the auto-reply text of the logged-in user. The text is saved in preferences under a key
 * made from the user id plus "SPREFERENCES_AUTO_REPLY", so each account keeps its own reply. The
 * stored value always carries the "[自动回复] " prefix. That prefix is removed again before the old
 * text is shown for editing.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.util.PrefsUtils;
import app.frame.core.executor.ActivityExecutor;

public class EditAutoReplyActivity extends BaseActivity {

    private EditText replyInput;


    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        // An empty reply is still saved, as the prefix alone. The tip then reports that the
        // auto-reply was cancelled. This listener reads replyInput, which is assigned just below.
        // That is fine, because a click can only come after initView has returned.
        findViewById(R.id.tv_auto_reply_save).setOnClickListener(v -> {
            String reply = replyInput.getText().toString();
            PrefsUtils.putString(AppContext.self().CURRENT_LOGIN_USER.getUserId()+"SPREFERENCES_AUTO_REPLY", "[自动回复] "+reply);
            showTip(TextUtils.isEmpty(reply)?"取消自动回复":"设置自动回复成功");
            finish();
        });
        replyInput = findViewById(R.id.input);

        //显示旧的值
        String oldReplay = PrefsUtils.getString(AppContext.self().CURRENT_LOGIN_USER.getUserId()+"SPREFERENCES_AUTO_REPLY");
        if(!TextUtils.isEmpty(oldReplay)){
            // Only values that contain the prefix are loaded back. Any other stored value leaves
            // the field empty. The cursor is moved to the end of the text so typing carries on
            // from there.
            if(oldReplay.contains("[自动回复] ")) {
                oldReplay = oldReplay.replace("[自动回复] ", "");
                replyInput.setText(oldReplay);
                replyInput.setSelection(oldReplay.length());
            }
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_en_reply;
    }
}
