/*
 * Shows a user's avatar and nickname for the id passed as the long extra "uid". loadData hands the
 * id to UserInfoPresenter through the LongValueListener executor, and the answer comes back in
 * onAppUserInfo, which either fills the views or shows the error and closes the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.membership.GetAppUserInfoResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.AppUserInfoCallback;
import com.velnetro.risense_store.contract.LongValueListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.presenter.UserInfoPresenter;

/**
 * 用户详情
 */
@Deprecated
public class UserDetailsActivity extends BaseActivity<LongValueListener> implements AppUserInfoCallback {
    private ImageView avatarView;
    private TextView nameView;

    private Long userId;

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);

        // The add-to-contact button has a handler that does nothing.
        findViewById(R.id.add_to_contact).setOnClickListener(v -> {
        });
    }

    @Override
    protected void loadData() {
        // Returns -1 when "uid" is missing. The Long is unboxed for the comparison below, so -1
        // matches numerically.
        userId = getIntent().getLongExtra("uid", -1);
        if(userId == -1){
            // Only a tip is shown; the request below is still made, with -1.
            showTip("出现错误");
        }
        executor.onLongValue(userId);
    }

    @Override
    public LongValueListener initExecutor() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_details;
    }

    @Override
    public void onAppUserInfo(boolean success, String msg, GetAppUserInfoResponse pkg) {
        if(success){
            // The avatar loads from pkg.getAvatar(), with default_avatar as the fallback image.
            ImageLoaderUtil.loadImageSU(pkg.getAvatar(), avatarView, R.drawable.default_avatar);
            nameView.setText(pkg.getNickName());
        }else{
            showTip(msg);
            finish();
        }
    }
}
