/*
 * Uploads a front and a back store-auth photo one after the other and reports both download URLs
 * together. The back upload starts only inside the front upload's success callback, and
 * firstFileUrl carries the front URL across until the back upload finishes. Progress is split so
 * the two uploads fill one 0..1 bar, and a failure at either step ends the chain with null URLs.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.FilePairListener;
import com.velnetro.risense_store.contract.FloatStringCallback;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import java.io.File;

/**
 * 店铺资质照片上传
 */
public class StoreAuthUploadPresenter implements FilePairListener {

    private FloatStringCallback view;

    /**
     * Written when the front upload succeeds and read when the back one does.
     */
    private String firstFileUrl;

    public StoreAuthUploadPresenter(FloatStringCallback v) {
        this.view = v;
    }

    @Override
    public void onFilePair(File front, File back) {

        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.STORE_AUTH, front).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String s, SystemWebService.FileUrlResult rs) {
                if (success) {
                    firstFileUrl = rs.getDownloadUrl();
                    WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.STORE_AUTH, back).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
                        @Override
                        public void callback(boolean success, String s, SystemWebService.FileUrlResult res) {
                            if (success) {
                                view.onFieldsResult(true, s, firstFileUrl, res.getDownloadUrl());
                            } else {
                                view.onFieldsResult(false, s, null, null);
                            }
                        }

                        @Override
                        public void onProgress(float v) {
                            // Second half of the bar: back progress 0.5 shows as 0.75, and 1 as
                            // 1.0.
                            view.onFloatValue(0.5f + v / 2);
                        }
                    });
                } else {
                    // If the front upload fails, the back file is never uploaded.
                    view.onFieldsResult(false, s, null, null);
                }
            }

            @Override
            public void onProgress(float v) {
                // First half of the bar: front progress 1.0 shows as 0.5.
                view.onFloatValue(v / 2);
            }
        });
    }
}
