/*
 * Handles the store's payment-auth steps against the store and system services: uploading an auth
 * file, submitting three uploaded URLs for OCR auth, and reading back the OCR result and the
 * combined store and pay auth state. Each method sends one request and hands its reply to a
 * matching PayAuthCallback method; no state is kept between them.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.FileUploadCallback;
import com.velnetro.risense_store.contract.PayAuthCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;

/**
 * 店铺收款资质
 */
public class StorePayAuthPresenter implements FileUploadCallback {

    private PayAuthCallback view;

    public StorePayAuthPresenter(PayAuthCallback v) {
        this.view = v;
    }

    @Override
    public void onUploadUrl(String idCardFrontUrl, String idCardReverseUrl, String licenseUrl) {
        // The three URLs go in the order ID front, ID reverse, license.
        WebServiceManage.getService(StoreWebService.class).submitPayOcrAuth(idCardFrontUrl, idCardReverseUrl, licenseUrl).setCallback((b, s, res) -> {
            view.onPayAuthResponse(b, s, res);
        });
    }

    @Override
    public void onFileReady(File file) {
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.STORE_AUTH, file).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String s, SystemWebService.FileUrlResult rt) {
                if (success) {
                    // Both outcomes go through onPayAuthError; success carries the download URL,
                    // failure carries null since there is no result.
                    view.onPayAuthError(success, s, rt.getDownloadUrl());
                } else {
                    view.onPayAuthError(success, s, null);
                }
            }

            @Override
            public void onProgress(float v) {
                // Maps 0..1 onto 0.1..0.9, e.g. 0.25 shows as 0.3 and 1 as 0.9.
                view.onPayAuthProgress(0.1f + v * 0.8f);
            }
        });
    }

    @Override
    public void onStart() {
        WebServiceManage.getService(StoreWebService.class).getPayAuthOcrResult().setCallback((b, s, res) -> {
            view.onPayAuthData(b, s, res);
        });
    }

    @Override
    public void onFinish() {
        WebServiceManage.getService(StoreWebService.class).getStoreAndPayAuth().setCallback((b, s, res) -> {
            view.onStorePayAuth(b, s, res);
        });
    }

}
