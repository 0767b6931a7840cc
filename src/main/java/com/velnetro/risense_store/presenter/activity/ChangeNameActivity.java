/*
 * Edits the user's nickname and saves it through NickNamePresenter. The save button sends the
 * field's text to saveNickName. onStringResult sets RESULT_OK without data and finishes on
 * success, or shows the message. A TextWatcher shows the current length against a limit of 15.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.MessageCallback;
import com.velnetro.risense_store.contract.StringResultCallback;
import com.velnetro.risense_store.presenter.NickNamePresenter;

import io.rong.imkit.R;

/**
 * 修改昵称
 */
public class ChangeNameActivity extends BaseActivity<MessageCallback> implements StringResultCallback{


    private TextView tvCount;
    private EditText etName;


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(com.velnetro.risense_store.R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(this);
        this.findViewById(com.velnetro.risense_store.R.id.iv_back).setOnClickListener((view) -> ChangeNameActivity.this.finish());
        ((TextView)this.findViewById(R.id.tv_title)).setText(this.getResources().getString(com.velnetro.risense_store.R.string.change_name_title));

        // Both branches pass the same value, so an empty field sends an empty string. No empty
        // check blocks the save on this screen.
        findViewById(com.velnetro.risense_store.R.id.save_button).setOnClickListener((v) -> {
            String content = etName.getText().toString();
            if (TextUtils.isEmpty(content)){
                executor.saveNickName("");
            }else {
                executor.saveNickName(content);
            }
        });

        tvCount = findViewById(com.velnetro.risense_store.R.id.tv_count);

        etName = findViewById(com.velnetro.risense_store.R.id.et_name);


        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int count = content.length();
                // The counter updates only up to 15 characters; past that it keeps its last shown
                // value.
                if (count <= 15){
                    tvCount.setText(""+count+"/15");
                }
            }
        });

    }

    /**
     * The caller gets RESULT_OK with no data Intent, so the new nickname is not handed back
     * through the result.
     */
    @Override
    public void onStringResult(boolean success, String msg, String result) {
        if (success){
            setResult(RESULT_OK);
            showTip("修改成功");
            finish();
        }else
            showTip(msg);
    }

    /**
     * Builds NickNamePresenter with this activity, and saveNickName is called on this executor.
     */
    @Override
    public NickNamePresenter initExecutor() {
        return new NickNamePresenter(ChangeNameActivity.this);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return com.velnetro.risense_store.R.layout.activity_change_name;
    }
}
