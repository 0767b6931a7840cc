/*
 * Deprecated screen that asks for a store name and passes any non-empty value to
 * executor.onTextInput. The executor is a NoOpPresenter built with this activity. Empty input
 * shows a tip, and nothing is passed on.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.TextInputCallback;
import com.velnetro.risense_store.contract.PlaceholderCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.NoOpPresenter;

@Deprecated
public class CommitStoreInfoActivity extends BaseActivity<TextInputCallback> implements PlaceholderCallback {

    private EditText storeNameInput;
    private TextView submitButton;

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        storeNameInput = findViewById(R.id.storeNameInput);
        submitButton = findViewById(R.id.commit);

        // An empty name stops here with a tip, so onTextInput only ever gets a non-empty string.
        submitButton.setOnClickListener(v -> {
            String storeName = storeNameInput.getText().toString();
            if(TextUtils.isEmpty(storeName)){
                showTip("请输入店铺名称");
            }else{
                executor.onTextInput(storeName);
            }
        });
    }

    /**
     * The activity passes itself in, as it implements PlaceholderCallback.
     */
    @Override
    public TextInputCallback initExecutor() {
        return new NoOpPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_commit_store_info;
    }
}
