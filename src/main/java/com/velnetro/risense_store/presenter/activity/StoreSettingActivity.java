/*
 * Shows a store's settings and sends each setting to its own editor: name, introduction, logo,
 * Alipay, WeChat Pay, yy status and open state. loadData shows a loading message and starts a
 * request through the executor. The MyStoreCallback methods receive the results, fill the views
 * and cache the response in storeInfo. Edits go out to other activities, and onActivityResult
 * passes the returned values to the executor. Most rows need an admin account, several do nothing
 * until storeInfo is loaded, and EventBus events reload or close the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.cytaza.server.packet.store.response.common.StoreCommonInfoV3Res;
import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.contract.FileActionCallback;
import com.velnetro.risense_store.contract.MyStoreCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.GlideRoundTransform;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.QrCodeUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.presenter.StoreInfoPresenter2;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyBindPhoneActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyCloudSignActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyPaymentAuthenticationActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyStateActivity;
import com.velnetro.risense_store.presenter.event.AuthStatusChangedEvent;
import com.velnetro.risense_store.presenter.event.ChangeStoreStateEvent;
import com.velnetro.risense_store.presenter.event.CheckEvent;
import com.velnetro.risense_store.presenter.event.StoreInfoEvent;
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 门店信息设置
 */
public class StoreSettingActivity extends BaseActivity<FileActionCallback> implements MyStoreCallback, View.OnClickListener {
    /**
     * Remembers the tapped logo row while permissions are requested, so the picker can be anchored
     * to it once they are granted.
     */
    private View pendingClickView;

    private ImageView logoView;// 门店LOGO
    private TextView storeNameView;// 门店名称
    private TextView summaryView;// 门店简介
    private TextView wxPayStatusView;// 微信支付状态显示
    private TextView aliPayStatusView;// 支付宝支付状态显示
    private TextView statusView;// 营业状态
    private View aliPayOpenView;
    /**
     * Overwritten in initView from the intent (-1 when absent) and in onStoreCount; only 1 is
     * labeled open, every other value closed.
     */
    private Integer openState = 0;

    //yy接口
    private TextView yyStatusView;
    private View yyEntryView;

    /**
     * Null until onMyStoreInfo succeeds; the handlers that read it check it first and otherwise do
     * nothing.
     */
    private MyStoreInfoNewV3Response storeInfo;

    /**
     * Glide shows defaultRes while loading and when head is null, sizes the image to 300 by 300,
     * then applies a center crop followed by the rounded transform.
     */
    private void loadLogo(String head, ImageView target, int defaultRes) {
        Glide.with(mContext).load(head).dontAnimate().placeholder(defaultRes).fallback(defaultRes)
                .override(300, 300)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 0, 0))
                .into(target);
    }

    /**
     * Passes the current logo URL, empty before store info arrives, and the temp file from
     * MAppUtils.getHeadTemp(true); onActivityResult handles SelectImageHelper's gallery and camera
     * request codes.
     */
    private void showLogoPicker(View anchorView) {
        String headUrl = "";
        if (storeInfo != null) {
            headUrl = storeInfo.getStoreLogo();
        }
        SelectImageHelper.showMenuPopupWindow(anchorView, true, MAppUtils.getHeadTemp(true), headUrl, new SelectImageHelper.OnSelectImageActionCallback() {

            @Override
            public boolean onReviewImage() {
                return false;
            }

            @Override
            public boolean onSelectImageFromGallery() {
                return false;
            }

            @Override
            public boolean onSelectImageByTakePhoto(File tempFile) {
                return false;
            }
        });
    }

    @Override
    public void onStoreString(boolean success, String tip, String url) {
        // On success the URL goes straight to the executor and the loading message stays up; only
        // failure hides it and shows the tip.
        if (success) {
            executor.onFileUrl(url);
        } else {
            hideLoading();
            showTip(tip);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.actionBack).setOnClickListener(v -> finish());
        // Falls back to -1 when the caller sends no state, which the label below shows as closed.
        openState = getIntent().getIntExtra("openState", -1);

        statusView = findViewById(R.id.openStateText);

        storeNameView = findViewById(R.id.storeName);
        summaryView = findViewById(R.id.summary);
        logoView = findViewById(R.id.storeIcon);
        wxPayStatusView = findViewById(R.id.wxPayStatus);
        aliPayStatusView = findViewById(R.id.aliPayStatus);
        yyStatusView = findViewById(R.id.yyStatus);
        findViewById(R.id.logoLayout).setOnClickListener(this);
        findViewById(R.id.summaryLayout).setOnClickListener(this);
        findViewById(R.id.storeQrcode).setOnClickListener(this);
        findViewById(R.id.openState).setOnClickListener(this);
        findViewById(R.id.servicePhone).setOnClickListener(this);
        findViewById(R.id.wxPayLayout).setOnClickListener(this);
        aliPayOpenView = findViewById(R.id.aliPayOpenView);
        aliPayOpenView.setOnClickListener(this);
        yyEntryView = findViewById(R.id.yy_entry);
        yyEntryView.setOnClickListener(this);

        //亿晔入网是否显示
        StoreCommonInfoV3Res storeCommonInfoV3Res = AppContext.self().getStaticDataBean();
        // The yy entry shows unless the cached static data sets isShowYiYe to exactly 0; a missing
        // bean or null flag counts as shown, e.g. 1 or null shows it, 0 hides it.
        boolean showYiye = storeCommonInfoV3Res == null || storeCommonInfoV3Res.isShowYiYe() == null || storeCommonInfoV3Res.isShowYiYe() != 0;

        // Non-admins never see the Alipay or yy rows, whatever the flag says.
        if (AppContext.self().isAdmin()) {
            aliPayOpenView.setVisibility(View.VISIBLE);
            yyEntryView.setVisibility(showYiye ? View.VISIBLE : View.GONE);

        } else {
            aliPayOpenView.setVisibility(View.GONE);
            yyEntryView.setVisibility(View.GONE);
        }
        statusView.setText(openState == 1 ? "营业中" : "休息中");
    }

    @Override
    protected void loadData() {
        // Also reused by the EventBus handlers below to refresh the whole page.
        showLoading("正在加载数据", null);
        executor.onFileCleared();
    }

    @Override
    public FileActionCallback initExecutor() {
        return new StoreInfoPresenter2(this);
    }

    /**
     * On success the returned count becomes the new open state, relabels the status row with the
     * same 1-means-open rule, and is posted as a ChangeStoreStateEvent.
     */
    @Override
    public void onStoreCount(boolean success, String tip, Integer count) {
        if (success) {
            showTip("修改成功");
            openState = count;
            statusView.setText(count == 1 ? "营业中" : "休息中");
            EventBus.getDefault().post(new ChangeStoreStateEvent(openState));
        } else {
            showTip(tip);
        }
    }

    @Override
    public void onMyStoreInfo(boolean success, String tip, MyStoreInfoNewV3Response storeInfo) {
        // A failed call or a null response shows the tip and closes the screen; hideLoading runs
        // on both paths.
        if (success && storeInfo != null) {
            this.storeInfo = storeInfo;
            storeNameView.setText(storeInfo.getStoreName());
            summaryView.setText(storeInfo.getSummary());
            loadLogo(storeInfo.getStoreLogo(), logoView, R.mipmap.def_store_head);
            // Only status 1 counts as opened; any other value shows 未开通.
            if (storeInfo.getAliPayStatus() == 1) {
                aliPayStatusView.setText("已开通");
            } else {
                aliPayStatusView.setText( "未开通");
            }
            wxPayStatusView.setText(storeInfo.getWxPayStatusShow());


            String info = "未知";
            // Maps the yy status code to a label; codes not listed, e.g. 3, keep 未知. The same
            // codes pick the target screen in onClick.
            switch (storeInfo.getYyStatus()) {
                case 0:
                    info = "未申请";
                    break;
                case 1:
                    info = "审核中";
                    break;
                case 7:
                    info = "待签约";
                    break;
                case 8:
                    info = "已开通";
                    break;
                case 2:
                    info = "已驳回";
                    break;
                case 6:
                    info = "待绑定手机";
                    break;
            }
            yyStatusView.setText(info);
        } else {
            showTip(tip);
            finish();
        }
        hideLoading();
    }

    @Override
    public void onStoreRating(float progress) {
        // progress is a fraction, so 0.456 shows 45%; the int cast truncates rather than rounds.
        showLoading("正在上传:" + (int) (progress * 100) + "%", null);
    }

    /**
     * On success the new logo is shown and written into storeInfo, so the picker and QR code use
     * it. It is also posted as a StoreInfoEvent carrying the URL.
     */
    @Override
    public void onStoreFailed(boolean success, String headUrl) {
        hideLoading();
        if (success) {
            loadLogo(headUrl, logoView, R.mipmap.def_store_head);
            showTip("上传成功");
            StoreInfoEvent event = new StoreInfoEvent();
            event.setHead(headUrl);
            if (storeInfo != null) {
                storeInfo.setStoreLogo(headUrl);
            }
            EventBus.getDefault().post(event);
        } else {
            showTip("上传失败");
        }
    }

    /**
     * On success the introduction row and the cached storeInfo both take the new text, so
     * reopening the editor starts from it.
     */
    @Override
    public void onStoreNotice(boolean success, String value, String storeNotice) {
        hideLoading();
        if (success) {
            showTip("修改成功");
            summaryView.setText(storeNotice);
            if (storeInfo != null) {
                storeInfo.setSummary(storeNotice);
            }
        } else {
            showTip(value);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 554 is the request code the summary row passes to StoreIntroduceActivity.start;
                // an empty returned text is not sent.
                case 554:// 修改门店简介
                    if (data != null) {
                        String introduce = data.getStringExtra("introduce");
                        if (!TextUtils.isEmpty(introduce)) {
                            showLoading("", null);
                            executor.onFileName(introduce);
                        }
                    }
                    break;
                // The picked image's URI goes to CorpActivity, whose result comes back under
                // REQUEST_SL_CROP_PHOTO.
                case SelectImageHelper.REQUEST_GALLERY:
                    if (data.getData() == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, CorpActivity.class);
                    intent.putExtra("MARK_CORP_SOURCE_FILE_URI", data.getData());
                    startActivityForResult(intent, ClientConstant.REQUEST_SL_CROP_PHOTO);
                    break;
                case SelectImageHelper.REQUEST_TAKE_PHOTO:
                    // The result intent is not read here; the photo is taken from the file given
                    // by MAppUtils.getHeadTemp(false).
                    intent = new Intent(mContext, CorpActivity.class);
                    intent.putExtra("MARK_CORP_SOURCE_FILE_URI", Uri.fromFile(MAppUtils.getHeadTemp(false)));
                    startActivityForResult(intent, ClientConstant.REQUEST_SL_CROP_PHOTO);
                    break;
                case ClientConstant.REQUEST_SL_CROP_PHOTO:
                    // The cropped bitmap is written to a temp file and recycled once saved, then
                    // the file is handed to the executor behind an upload message.
                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("MARK_CORP_OUT_BITMAP");
                    if (bitmap != null) {
                        File tempFile = MAppUtils.getCropHeadTemp(true);
                        BitmapUtils.saveBitmap(tempFile, bitmap);
                        bitmap.recycle();
                        showLoading("正在上传", null);
                        executor.onFileSelected(tempFile);
                    } else {
                        // Without a bitmap the logo view falls back to the default store image.
                        logoView.setImageResource(R.mipmap.def_store_head);
                    }
                    break;
                case ClientConstant.REQUEST_CHANGE_STORE_STATE:
                    if (data != null) {
                        int state = data.getIntExtra("state", -1);
                        // Only a real, different state is sent: with open state 1, a returned 1
                        // sends nothing, while a returned 0 calls onFileProgress(0).
                        if (state != -1 && openState != state) {
                            executor.onFileProgress(state);
                        }
                    }
                    break;
                case ClientConstant.REQUEST_WITHDRAW_BIND_STATE:
                    if (data != null) {
                        AppWithdrawMethod appWithdrawMethod = (AppWithdrawMethod) (data.getExtras().get("bindType"));
                        String alipayNo = data.getExtras().getString("account");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                if (AppContext.self().isAdmin()) {
                    pendingClickView = view;
                    // Both storage and camera permissions are needed. If either is denied, both
                    // are requested, and onRequestPermissionsResult opens the picker once both are
                    // granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(StoreSettingActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                ClientConstant.REQUEST_ANDROID_PERMISSION);
                    } else {
                        showLogoPicker(view);
                    }
                } else {
                    showTip("抱歉，您没有访问权限");
                }
                break;
            case R.id.wxPayLayout:
                if (storeInfo == null) {
                    break;
                }
                if (!AppContext.self().isAdmin()) {
                    showTip("抱歉，您没有访问权限");
                } else {
                    // A null status or 10 makes the row do nothing; 1 opens
                    // WxSpeciallyBusinessActivity with that status, and any other value opens
                    // WxPayAuthStateActivity.
                    if (null != this.storeInfo.getWxPayStatus() && 10 != this.storeInfo.getWxPayStatus()) {
                        int wxPayStatus = this.storeInfo.getWxPayStatus();
                        switch (wxPayStatus) {
                            case 1:
                                WxSpeciallyBusinessActivity.launch(this, wxPayStatus);
                                break;
                            default:
                                WxPayAuthStateActivity.launch(this);
                                break;
                        }
                    }
                }
                break;
            case R.id.summaryLayout:
                if (AppContext.self().isAdmin()) {
                    if (storeInfo != null) {
                        // Opens the editor editable and already in edit mode, with request code
                        // 554, which onActivityResult matches.
                        StoreIntroduceActivity.start(this, storeInfo.getSummary(), true, true, 554);
                    }
                } else {
                    showTip("抱歉，您没有访问权限");
                }
                break;
            case R.id.servicePhone:
                // ACTION_DIAL only opens the dialer with the number filled in; the catch keeps a
                // device with no dialer from crashing the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.aliPayOpenView:
                if (AppContext.self().isAdmin()) {

                    // The contact dialog appears only while the Alipay status is exactly 0; any
                    // other status, or info not yet loaded, makes the tap do nothing.
                    if (null != this.storeInfo && null != this.storeInfo.getAliPayStatus() && 0 == this.storeInfo.getAliPayStatus()) {
                        CustomDialog d = new CustomDialog(mContext);
                        d.setTitle("开通支付宝当面付");
                        d.setMessage("请联系客服：\n4000000000进行开通");
                        d.setPositive("拨打");
                        d.setNegtive("取消");
                        d.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                d.dismiss();

                            }

                            @Override
                            public void onNegativeClick() {
                                d.dismiss();

                            }
                        });
                        d.show();
                    }
                } else {
                    showTip("抱歉，您没有访问权限");
                }
                break;

            case R.id.openState:
                if (AppContext.self().isAdmin()) {
                    // The current state goes to the chooser; its choice returns under
                    // REQUEST_CHANGE_STORE_STATE, where an unchanged state is dropped.
                    Intent intent = new Intent(mContext, SelectStoreStateActivity.class);
                    intent.putExtra("openState", openState);
                    transitionToForResult(intent, ClientConstant.REQUEST_CHANGE_STORE_STATE);
                } else {
                    showTip("抱歉，您没有访问权限");
                }
                break;
            case R.id.storeQrcode:
                // Open to non-admins, but needs loaded store info for the id, name and logo.
                if (storeInfo != null) {
                    QrCodeUtils.showUserQrcodeImg(mContext, findViewById(R.id.storeQrcode), storeInfo.getStoreId(), storeInfo.getStoreName(), storeInfo.getStoreLogo());
                }
                break;
            case R.id.yy_entry:
                if (AppContext.self().isAdmin()) {
                    if (storeInfo != null && storeInfo.getYyStatus() != null) {
                        int yyStatus = storeInfo.getYyStatus();
                        // Uses the same codes as the label switch in onMyStoreInfo. 0 and 2 open
                        // YyPaymentAuthenticationActivity, 1 and 8 open YyStateActivity with that
                        // code, 6 opens YyBindPhoneActivity and 7 opens YyCloudSignActivity. Any
                        // other code shows a tip.
                        switch (yyStatus) {
                            case 0:
                            case 2:
                                YyPaymentAuthenticationActivity.start(mContext);
                                break;
                            case 1:
                                YyStateActivity.start(this, 1);
                                break;
                            case 6:
                                YyBindPhoneActivity.start(this);
                                break;
                            case 7:
                                YyCloudSignActivity.start(this);
                                break;
                            case 8:
                                YyStateActivity.start(this, 8);
                                break;
                            default:
                                showTip("未知的状态");


                        }
                    }

                } else {
                    showTip("抱歉，您没有访问权限");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so the subscriber methods below stop receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread delivery lets loadData touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthStatusChangedEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YyStatusChangedEvent event) {
        // Code 1 closes the screen; any other code reloads the store info.
        if (event.getCode() == 1) {
            finish();
        } else {
            loadData();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ClientConstant.REQUEST_ANDROID_PERMISSION) {
            // Anything other than exactly two granted results, e.g. camera denied, shows a dialog
            // pointing to the settings screen instead of opening the picker.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
            } else {
                showLogoPicker(pendingClickView);
            }
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_store_setting;
    }
}
