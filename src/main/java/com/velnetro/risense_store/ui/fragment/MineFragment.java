/*
 * Shows the account page: the logged-in user's nickname and avatar, the app version, and rows that
 * open other screens or web pages, request logout or start an update check. One onClick serves
 * every row and dispatches on view id. loadData reads the user data from AppContext and also runs
 * on every onResume, so changes made on other screens show on return. The fragment registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.contract.FlagCallback;
import com.velnetro.risense_store.contract.ReloadCallback;
import com.velnetro.risense_store.presenter.StoreInfoPresenter3;
import com.velnetro.risense_store.presenter.activity.BackOrderActivity;
import com.velnetro.risense_store.presenter.activity.ChatSettingActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;
import com.velnetro.risense_store.presenter.activity.PublicWebViewActivity;
import com.velnetro.risense_store.presenter.activity.UserAboutActivity;
import com.velnetro.risense_store.presenter.activity.UserHelpActivity;
import com.velnetro.risense_store.presenter.activity.UserInfoActivity;
import com.velnetro.risense_store.presenter.event.UserInfoEvent;

import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<ReloadCallback> implements View.OnClickListener, FlagCallback {
    private LinearLayout chatSettingLayout, helpLayout, aboutLayout, orderLayout, privacyLayout;
    private TextView logoutView;
    private RelativeLayout userInfoLayout;
    private ImageView avatarView;
    private View disclaimerLayout;
    private TextView versionText;
    private View switchStoreView;

    @Override
    public ReloadCallback initExecutor() {
        return new StoreInfoPresenter3(this);
    }

    /**
     * Handles the FlagCallback outcome; the presenter built in initExecutor is given this
     * fragment. A true flag logs the user out through AppContext, and a false one shows the
     * message as a tip.
     */
    @Override
    public void onFlag(boolean flag, String message) {
        if (flag) {
            AppContext.self().logout("");
        } else {
            mContext.showTip(message);
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Pads the header below the status bar.
        StatusBarCompat.setBarPaddingTop(getActivity(), getView().findViewById(R.id.rl_under_status_bar));
        chatSettingLayout = findView(R.id.ll_chatsetting);
        orderLayout = findView(R.id.ll_order);
        helpLayout = findView(R.id.ll_help);
        aboutLayout = findView(R.id.ll_about);
        privacyLayout = findView(R.id.ll_risense_privacy);
        disclaimerLayout = findView(R.id.ll_disclaimer);
        logoutView = findView(R.id.logout);
        versionText = findView(R.id.version);
        avatarView = findView(R.id.iv_avatar);
        userInfoLayout = findView(R.id.rl_user_info_row);
        switchStoreView = findView(R.id.view_switch_store);
        chatSettingLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        disclaimerLayout.setOnClickListener(this);
        switchStoreView.setOnClickListener(this);
        // If reading the version name throws, the label is hidden but keeps its space, because an
        // INVISIBLE view still takes part in layout.
        try {
            versionText.setVisibility(View.VISIBLE);
            String versionName = ViewUtils.getVersionName(getActivity());
            versionText.setText("V" + versionName);
        } catch (Exception e) {
            versionText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        TextView viewById = findView(R.id.nick);
        viewById.setText(AppContext.self().CURRENT_LOGIN_USER.getNickName());
        ImageLoaderUtil.loadImageSU(AppContext.self().CURRENT_LOGIN_USER.getAvatar(), avatarView, R.mipmap.ic_defult_avatar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and avatar each time the page returns to the foreground.
        loadData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_order:
                intent = new Intent(mContext, BackOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help:
                intent = new Intent(mContext, UserHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                // About opens through transitionTo rather than startActivity.
                this.transitionTo(new Intent(mContext, UserAboutActivity.class));
                break;
            case R.id.ll_chatsetting:
                intent = new Intent(mContext, ChatSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_info_row:
                intent = new Intent(mContext, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // Logout goes to the presenter as a request; the AppContext logout in this
                // fragment runs only from onFlag.
                executor.reload();
                break;

            case R.id.ll_risense_privacy:
                PublicWebViewActivity.launch(getActivity(), "https://app.shop.example//html/sapp/privacyPolicy", "隐私政策");
                break;
            case R.id.ll_disclaimer:
                PublicWebViewActivity.launch(getActivity(), "https://app.shop.example//html/sapp/disclaimer", "免责条款");
                break;
            // Requires the host activity to be MainActivity; this row starts a forced update check
            // there.
            case R.id.view_switch_store:
                ((MainActivity) getActivity()).forceCheckUpdate();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in init so that the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent RefreshInfo) {
    }
}
