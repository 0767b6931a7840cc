/*
 * Free-text description editor. A non-empty value is returned to the caller as the "name" extra
 * with RESULT_OK. A TextWatcher keeps a "length/100" counter under the field.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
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
import app.frame.core.executor.ActivityExecutor;

public class EditDescriptionActivity extends BaseActivity {

    private EditText descriptionInput;
    private TextView countLabel;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        // The confirm button refuses empty text. Otherwise it hands the text back and closes, so
        // the caller gets data only in the OK case.
        findViewById(R.id.ft_ac).setOnClickListener(v -> {
            String name = descriptionInput.getText().toString();
            if(TextUtils.isEmpty(name)){
                showTip("描述不能为空");
            }else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("name", name));
                finish();
            }
        });
        countLabel = findViewById(R.id.tvCount);
        descriptionInput = findViewById(R.id.input);
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and are left empty.
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int leng = s.toString().length();
                // The counter changes only while the length is at most 100. Typing a 101st
                // character leaves the label at its last value, for example "100/100".
                if(leng<=100) {
                    countLabel.setText(leng+"/100");
                }
            }
        });
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_description;
    }
}
