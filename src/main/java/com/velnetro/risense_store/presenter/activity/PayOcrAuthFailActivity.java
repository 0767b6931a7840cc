/*
 * Shows the result of a refused picture recognition and lets the ID card front, the back and the
 * business licence be replaced and sent again. Three slots index both urls and images. Tapping an
 * image sets slot and opens the picture menu, and onActivityResult hands the chosen file to
 * upload, which calls executor.onFileReady. Work goes through the StorePayAuthPresenter from
 * initExecutor, and results are handled by the PayAuthCallback methods. onPayAuthData fills the
 * screen, onPayAuthError puts an uploaded URL into the current slot, and onStorePayAuth either
 * stays on status 7 or moves to StorePayAuthOtherActivity.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.PayAuthDataDto;
import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.contract.FileUploadCallback;
import com.velnetro.risense_store.contract.PayAuthCallback;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthOtherActivity;
import com.velnetro.risense_store.presenter.StorePayAuthPresenter;

import java.io.File;

import app.util.UriUtils;

/**
 * Pay authentication whose picture recognition (OCR) failed (auth status 7): shows what was
 * recognised and why it was refused, lets the ID card sides and the business licence be uploaded
 * again, and resubmits them for recognition.
 */
public class PayOcrAuthFailActivity extends BaseActivity<FileUploadCallback> implements PayAuthCallback {
    /**
     * These index into urls and images, and showImage also uses them to choose the placeholder.
     */
    private static final int SLOT_FRONT = 0, SLOT_BACK = 1, SLOT_LICENCE = 2;

    /**
     * A slot's URL comes from the loaded data or the last upload. Confirm is refused while any
     * slot is null or empty.
     */
    private final String[] urls = new String[3];
    private final ImageView[] images = new ImageView[3];
    /** The slot the picked or taken photo goes to. */
    private int slot;
    private TextView refuseReasonView;
    private TextView idCardNumberView;
    private TextView licenceNumberView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayOcrAuthFailActivity.class));
    }

    /**
     * The presenter is given this activity, which implements PayAuthCallback.
     */
    @Override
    public FileUploadCallback initExecutor() {
        return new StorePayAuthPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_ocr_auth_fail;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        refuseReasonView = findViewById(R.id.tv_auth_failed);
        idCardNumberView = findViewById(R.id.tv_id_card_ocr_number);
        licenceNumberView = findViewById(R.id.tv_licence_number);
        images[SLOT_FRONT] = findViewById(R.id.iv_id_card_front);
        images[SLOT_BACK] = findViewById(R.id.iv_id_card_back);
        images[SLOT_LICENCE] = findViewById(R.id.view_ocr_licence);
        for (int i = 0; i < images.length; i++) {
            // The copy is final so the lambda can capture this loop's index. slot is set on tap
            // and read when the upload result comes back.
            final int index = i;
            images[i].setOnClickListener(v -> {
                slot = index;
                SelectImageHelper.showMenuPopupWindow(v, true, MAppUtils.getHeadTemp(true), urls[index], new SelectImageHelper.OnSelectImageActionCallback() {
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
            });
        }
        findViewById(R.id.tv_ocr_confirm).setOnClickListener(v -> {
            // Any empty slot stops the submit before the loading indicator appears.
            if (TextUtils.isEmpty(urls[SLOT_FRONT]) || TextUtils.isEmpty(urls[SLOT_BACK]) || TextUtils.isEmpty(urls[SLOT_LICENCE])) {
                showTip("请上传身份证正反面及营业执照");
                return;
            }
            showLoading("正在提交", null);
            executor.onUploadUrl(urls[SLOT_FRONT], urls[SLOT_BACK], urls[SLOT_LICENCE]);
        });
    }

    @Override
    protected void loadData() {
        showLoading("正在加载数据", null);
        executor.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result uploads the file at the path UriUtils resolves from the returned URI. A
        // cancel or a missing URI does nothing.
        if (requestCode == SelectImageHelper.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                upload(new File(UriUtils.getPath(mContext, data.getData())));
            }
        } else if (requestCode == SelectImageHelper.REQUEST_TAKE_PHOTO) {
            // Camera results are compressed by SelectImageHelper. Only onSuccess uploads; onError
            // shows a tip and onFailed stays silent.
            SelectImageHelper.onPhotoTakenByUriCompressResultImage(mContext, resultCode == Activity.RESULT_OK, data, MAppUtils.getHeadTemp(false), new SelectImageHelper.OnPhotoCompressResultCallback() {
                @Override
                public void onSuccess(File file) {
                    upload(file);
                }

                @Override
                public void onError() {
                    showTip("图片处理失败");
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * The upload belongs to the slot set by the last tap, which onPayAuthError reads when the URL
     * comes back.
     */
    private void upload(File file) {
        showLoading("正在上传", null);
        executor.onFileReady(file);
    }

    /** The recognition result: numbers read from the pictures, the pictures and the refusal. */
    @Override
    public void onPayAuthData(boolean success, String msg, PayAuthDataDto data) {
        hideLoading();
        // A failure or missing data leaves the screen as it was and only shows the message.
        if (!success || data == null) {
            showTip(msg);
            return;
        }
        // A null or empty refusal reason is shown as blank text.
        refuseReasonView.setText(TextUtils.isEmpty(data.getRefuseReason()) ? "" : data.getRefuseReason());
        idCardNumberView.setText(data.getLegalCardNumber());
        licenceNumberView.setText(data.getCreditNumber());
        showImage(SLOT_FRONT, data.getIdCardFront());
        showImage(SLOT_BACK, data.getIdCardBack());
        showImage(SLOT_LICENCE, data.getLicenseUrl());
    }

    /** The upload of one picture: errorMsg carries its URL on success. */
    @Override
    public void onPayAuthError(boolean success, String msg, String url) {
        hideLoading();
        // On success, the URL replaces the current slot's value and picture; hideLoading above
        // clears any progress text shown meanwhile.
        if (success) {
            showImage(slot, url);
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onPayAuthProgress(float progress) {
        // Expects a fraction: 0.456 becomes "正在上传:45%", because the cast truncates.
        showLoading("正在上传:" + (int) (progress * 100) + "%", null);
    }

    /** The pictures were resubmitted; the auth state decides where to go next. */
    @Override
    public void onPayAuthResponse(boolean success, String msg, Response rsp) {
        // On success the loading indicator stays up while executor.onFinish is called.
        // onStorePayAuth is the callback that hides it.
        if (success) {
            executor.onFinish();
        } else {
            hideLoading();
            showTip(msg);
        }
    }

    /** Still refused (status 7): stay with the new reason; otherwise the auth status page. */
    @Override
    public void onStorePayAuth(boolean success, String msg, StorePayAuthResponse rsp) {
        hideLoading();
        // A null auth status is not 7, so it goes on to StorePayAuthOtherActivity like any other
        // status.
        if (!success || rsp == null) {
            showTip(msg);
        } else if (rsp.getAuthStatus() != null && rsp.getAuthStatus() == 7) {
            refuseReasonView.setText(rsp.getRefuseReason());
        } else {
            StorePayAuthOtherActivity.start(this);
            finish();
        }
    }

    /**
     * The URL is stored even when empty, which clears the slot for the confirm check. Only a
     * non-empty URL loads a picture; otherwise the old picture stays. Placeholders:
     * ic_business_license for the licence slot, ic_idcard_face for the front and
     * ic_idcard_national for the back.
     */
    private void showImage(int index, String url) {
        urls[index] = url;
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtil.loadImageSU(url, images[index], index == SLOT_LICENCE ? R.drawable.ic_business_license
                    : index == SLOT_FRONT ? R.drawable.ic_idcard_face : R.drawable.ic_idcard_national);
        }
    }
}
