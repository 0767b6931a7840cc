/*
 * Shows the status of a WeChat Pay merchant application and lets the user act on it. The activity
 * implements WxApplymentStatusCallback and passes itself to the presenter it builds in
 * initExecutor. loadData starts a fetch, and onApplymentStatus either shows the error panel or
 * uses the numeric status to pick the icon, panels and hint. The last successful response is kept
 * in applymentStatusRes, and the save-QR, permission and modify handlers all read it later. Saving
 * the QR code loads it with Glide, writes a PNG into the public DCIM folder on a worker thread,
 * asks the media scanner to index it and posts the outcome to the main thread as a tip.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cytaza.server.packet.store.dto.WxStroreInfoDto;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentStatusRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.WxApplymentStatusCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.WxApplymentStatusPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微信支付授权状态页面
 */
public class WxPayAuthStateActivity extends BaseActivity<WxApplymentStatusPresenter> implements WxApplymentStatusCallback {

    /**
     * contentLayout and errorLayout are switched as a pair in onApplymentStatus, so after any
     * response exactly one of them is visible.
     */
    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private TextView retryButton;
    private LinearLayout storeInfoLayout;
    private TextView storeTypeText;
    private TextView storeNameText;
    private TextView storeNoText;
    private TextView storeServiceText;
    /**
     * Shown only for statuses 3, 6 and 7, and only when the response carries a non-empty QR code
     * URL.
     */
    private LinearLayout qrCodeLayout;
    private TextView hintText;
    private ImageView qrCodeImage;
    private TextView saveQrCodeButton;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private TextView modifyButton;
    private ImageView statusIcon;
    private TextView statusShowText;

    /**
     * Null until the first successful response. A later failed fetch does not clear it, so the
     * click handlers act on whatever response last succeeded.
     */
    private GetWxStoreApplymentStatusRes applymentStatusRes;

    /**
     * 存储图片到相册中
     *
     * @param imagePath 图片链接
     */
    private void saveImage(String imagePath) {
        // Glide loads the URL and decodes it to a Bitmap off the main thread, then calls
        // onResourceReady on the main thread. For that reason the file write below is moved to a
        // new Thread.
        Glide.with(this)
                .load(imagePath)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The target is the shared DCIM folder. If that path comes back empty, the
                        // path is built by hand from the external storage root.
                        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        if (TextUtils.isEmpty(fileDir)) {
                            fileDir = Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DCIM + "/";
                        }
                        if (bitmap == null) {
                            showTip("图片保存失败!");
                            return;
                        }
                        //图片名字
                        final String fileName = fileDir + File.separator + new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date()) + ".png";
                        final File file = new File(fileName);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // try-with-resources closes the stream even if compress
                                    // throws. The exception then reaches the outer IOException
                                    // handler, which reports failure.
                                    try (FileOutputStream fos = new FileOutputStream(file)) {
                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect on the output.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                    }
                                    // Media-scan problems are caught and only logged here. The
                                    // file is already written by this point, so the user still
                                    // sees the success tip.
                                    try {
                                        // 通知系统媒体库扫描新图片
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            String[] paths = new String[]{file.getAbsolutePath()};
                                            MediaScannerConnection.scanFile(WxPayAuthStateActivity.this, paths, null, null);
                                        } else {
                                            Intent intent;
                                            Uri uri;
                                            // A directory path triggers a media-mounted broadcast
                                            // that makes the scanner rescan the whole storage
                                            // root. A plain file gets a scan request for that one
                                            // file.
                                            if (file.isDirectory()) {
                                                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                                                uri = Uri.fromFile(Environment.getExternalStorageDirectory());
                                            } else {
                                                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                uri = Uri.fromFile(file);
                                            }
                                            intent.setData(uri);
                                            sendBroadcast(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // showTip touches the UI, so each outcome on this worker
                                    // thread is posted back through the main looper.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showTip("图片保存成功!");
                                        }
                                    });
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showTip("图片保存失败!");
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showTip("图片保存失败!");
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                });
    }

    /**
     * Starts the screen with no extras, because the screen fetches everything it needs itself in
     * loadData.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WxPayAuthStateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onApplymentStatus(boolean isSuccess, String message, GetWxStoreApplymentStatusRes res) {
        // A response counts as success only when the flag is true and res is non-null. Anything
        // else shows the error panel with the message.
        if (isSuccess && res != null) {
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            applymentStatusRes = res;
            // A null status changes no panel and keeps the icon. Only the status label at the end
            // of this branch is updated.
            if (res.getWxApplyStatus() != null) {
                switch (res.getWxApplyStatus()) {
                    // Statuses 2 and 8 show the waiting icon and hide all three detail panels.
                    case 2:
                    case 8:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_waiting);
                        qrCodeLayout.setVisibility(View.GONE);
                        storeInfoLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.GONE);
                        break;
                    // Statuses 3, 6 and 7 share one layout and differ only in the hint text. Glide
                    // loads the QR URL into qrCodeImage only when the URL is non-empty; otherwise
                    // the QR panel is hidden.
                    case 3:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_waiting);
                        storeInfoLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(res.getWxQrcodeUrl())) {
                            Glide.with(this).load(res.getWxQrcodeUrl()).into(qrCodeImage);
                            qrCodeLayout.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeLayout.setVisibility(View.GONE);
                        }
                        hintText.setText("超级管理员打开微信扫码，核对确认申请信息");
                        break;
                    // Statuses 4 and 5 show the rejected icon and the reason panel. reasonText
                    // changes only when a reason is present, so an empty reason leaves whatever
                    // text the view already had.
                    case 4:
                    case 5:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_rejected);
                        qrCodeLayout.setVisibility(View.GONE);
                        storeInfoLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(res.getReason())) {
                            reasonText.setText("驳回原因：" + res.getReason());
                        }
                        break;
                    case 6:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_waiting);
                        storeInfoLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(res.getWxQrcodeUrl())) {
                            Glide.with(this).load(res.getWxQrcodeUrl()).into(qrCodeImage);
                            qrCodeLayout.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeLayout.setVisibility(View.GONE);
                        }
                        hintText.setText("超级管理员打开微信扫码，并验证账户");
                        break;
                    case 7:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_waiting);
                        storeInfoLayout.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(res.getWxQrcodeUrl())) {
                            Glide.with(this).load(res.getWxQrcodeUrl()).into(qrCodeImage);
                            qrCodeLayout.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeLayout.setVisibility(View.GONE);
                        }
                        hintText.setText("超级管理员打开微信扫码，并完成签约");
                        break;
                    // Status 9 shows the done icon and the store panel. The four text fields are
                    // filled only when storeInfo is non-null.
                    case 9:
                        statusIcon.setImageResource(R.mipmap.pay_auth_state_done);
                        qrCodeLayout.setVisibility(View.GONE);
                        storeInfoLayout.setVisibility(View.VISIBLE);
                        reasonLayout.setVisibility(View.GONE);
                        WxStroreInfoDto storeInfo = res.getStoreInfo();
                        if (storeInfo != null) {
                            storeTypeText.setText(storeInfo.getWxStoreType());
                            storeNameText.setText(storeInfo.getWxStoreName());
                            storeNoText.setText(storeInfo.getWxStoreNo());
                            storeServiceText.setText(storeInfo.getWxStoreService());
                        }
                        break;
                    // Any other status leaves the icon and panels exactly as they were.
                    default:

                        break;
                }
            }
            // The label shown comes from the server for every successful response, including null
            // or unhandled status codes.
            statusShowText.setText(res.getWxApplyStatusShow());
        } else {
            // On failure applymentStatusRes keeps its earlier value, so the buttons inside the
            // hidden content panel would still act on the old response.
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            showTip(message);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar translucent, using the title bar as the padded view, and switches
        // the status-bar icons to the dark style.
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout = findViewById(R.id.contentLayout);
        errorLayout = findViewById(R.id.errorLayout);
        retryButton = findViewById(R.id.retryButton);
        // Retry simply runs loadData again, which starts a new fetch.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        storeInfoLayout = findViewById(R.id.storeInfoLayout);
        storeTypeText = findViewById(R.id.storeTypeText);
        storeNameText = findViewById(R.id.storeNameText);
        storeNoText = findViewById(R.id.storeNoText);
        storeServiceText = findViewById(R.id.storeServiceText);
        qrCodeLayout = findViewById(R.id.qrCodeLayout);
        hintText = findViewById(R.id.hintText);
        qrCodeImage = findViewById(R.id.qrCodeImage);
        saveQrCodeButton = findViewById(R.id.saveQrCodeButton);
        // Needs file permission before saving. When the permission is missing it is requested, and
        // onFilePermissionGrantResult resumes the save with the same URL.
        saveQrCodeButton.setOnClickListener(v -> {
            if (isHaveFilePermission()) {
                saveImage(applymentStatusRes.getWxQrcodeUrl());
            } else {
                requestPermissionForFile();
            }
        });
        reasonLayout = findViewById(R.id.reasonLayout);
        reasonText = findViewById(R.id.reasonText);
        modifyButton = findViewById(R.id.modifyButton);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first edit step with request code 1001, passing false, -1 and the
                // current status as given. onActivityResult reloads this screen when the result
                // carries close_activity.
                WxPayAuthStepFirstActivity.launch(WxPayAuthStateActivity.this, false, -1, applymentStatusRes.getWxApplyStatus(), 1001);
            }
        });
        statusIcon = findViewById(R.id.statusIcon);
        statusShowText = findViewById(R.id.statusShowText);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each call starts a new status fetch on the presenter. The answer comes back through
        // onApplymentStatus.
        executor.fetchWxApplymentStatus();
    }

    @Override
    public WxApplymentStatusPresenter initExecutor() {
        return new WxApplymentStatusPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay_auth_state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on a close_activity extra being present. requestCode and
        // resultCode are not checked.
        if (data != null) {
            if (data.getSerializableExtra("close_activity") != null) {
                loadData();
            }
        }
    }

    @Override
    public void onFilePermissionGrantResult(boolean hasGranted, boolean hasAlways) {
        super.onFilePermissionGrantResult(hasGranted, hasAlways);
        // When permission is granted, the save restarts with the QR URL from the latest stored
        // response.
        if (hasGranted) {
            saveImage(applymentStatusRes.getWxQrcodeUrl());
        } else {
            showTip("图片保存失败！没有权限!");
        }
    }
}
