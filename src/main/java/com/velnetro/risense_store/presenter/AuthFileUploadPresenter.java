/*
 * Uploads one file as a store-auth file under a caller-given business path and reports its
 * download URL to the view. onFile starts the upload; the progress callback rescales progress into
 * a narrower band, and the final callback hands the view either the URL or null.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.FileCallback;
import com.velnetro.risense_store.contract.ProgressTextCallback;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;

/**
 * 资质上传
 */
public class AuthFileUploadPresenter implements FileCallback {


    /**
     * Receives both progress and the final result; only assigned in the constructor.
     */
    private ProgressTextCallback view;

    public AuthFileUploadPresenter(ProgressTextCallback v) {
        this.view = v;
    }


    @Override
    public void onFile(File file, String businessPath) {
        WebServiceManage.getService(SystemWebService.class).uploadFileWithName(AppFileType.STORE_AUTH, file, businessPath).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String err, SystemWebService.FileUrlResult result) {
                if (success) {
                    // On failure there is no result object to read, so null is passed instead of a
                    // URL; err is forwarded in both cases.
                    view.onTextResult(true, err, result.getDownloadUrl());
                } else {
                    view.onTextResult(false, err, null);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Maps upload progress onto 0.1 + 0.8p, e.g. 0 becomes 0.1, 0.5 stays 0.5 and 1
                // becomes 0.9.
                view.onProgress(0.1f + progress * 0.8f);
            }
        });
    }

}
