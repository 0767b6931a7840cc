/*
 * Uploads a product list picture and reports live progress as text, then the download URL, or null
 * on failure, to a TextCallback.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.TextCallback;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import app.frame.core.executor.ActivityExecutor;

import java.io.File;

/**
 * 商品列表图片上传
 */
public class ProductListPicUploader implements ActivityExecutor {


    private TextCallback view;

    public ProductListPicUploader(TextCallback v) {
        this.view = v;
    }


    public void uploadProductListPic(File listPicFile) {
        // The file type is fixed to PRODUCT_LIST_PIC; only the file varies per call.
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.PRODUCT_LIST_PIC, listPicFile).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String s, SystemWebService.FileUrlResult rs) {
                // A failed upload has no result, so no URL.
                view.onTextResult(success, s, success ? rs.getDownloadUrl() : null);
            }

            @Override
            public void onProgress(float v) {
                // Progress becomes a percentage truncated by the int cast, e.g. 0.456 gives
                // 正在上传:45%; values outside 0..1 are not clamped.
                view.onText("正在上传:" + (int) (v * 100) + "%");
            }
        });
    }
}
