/*
 * Lets the user type a new group name and hands it back to the calling activity as the "name"
 * extra with RESULT_OK. No presenter is created. The save button rejects an empty field, and a
 * TextWatcher keeps the length counter in step with the input. onStringResult finishes with
 * RESULT_OK on success, or shows the message.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.contract.StringResultCallback;

import app.frame.core.executor.ActivityExecutor;
import io.rong.imkit.R;

/**
 * 修改群组名称
 */
public class ChangeGroupNameActivity extends BaseActivity implements StringResultCallback{


    private TextView tvCount;
    private EditText etName;

    /**
     * No executor is built, because this screen only returns its result through setResult.
     */
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return com.velnetro.risense_store.R.layout.activity_change_name;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(com.velnetro.risense_store.R.id.status_bar_view));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView)this.findViewById(R.id.tv_title)).setText(this.getResources().getString(com.velnetro.risense_store.R.string.change_group_name_title));
        // etName is assigned further down in initView; the lambda reads it only when clicked, so
        // the later assignment works. An empty name shows a tip and keeps the screen open.
        findViewById(com.velnetro.risense_store.R.id.save_button).setOnClickListener((v) -> {
            String content = etName.getText().toString();
            if (TextUtils.isEmpty(content)){
                showTip("不能为空");
            }else {
                Intent intent = new Intent();
                intent.putExtra("name",content);
                setResult(RESULT_OK,intent);
                ChangeGroupNameActivity.this.finish();
            }
        });

        findViewById(com.velnetro.risense_store.R.id.iv_back).setOnClickListener((v) -> ChangeGroupNameActivity.this.finish());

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
                // The counter updates only up to 15 characters; beyond that it keeps its last
                // value, for example 15/15 after a 16th character is typed.
                if (count <= 15){
                    tvCount.setText(""+count+"/15");
                }
            }
        });

    }


    /**
     * On success, sets RESULT_OK with no data Intent, shows a tip and closes; otherwise only the
     * message is shown.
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
}
