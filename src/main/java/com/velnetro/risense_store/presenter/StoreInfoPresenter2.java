/*
 * Handles the store profile: uploading a logo file, loading the store's own info, updating one
 * base-info field at a time and opening the store. Requests go to SystemWebService or
 * StoreWebService, and each reply is routed to its own MyStoreCallback method. onFileUrl is the
 * only method that changes shared state, writing the new URL into the logged-in user held by
 * AppContext.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.contract.FileActionCallback;
import com.velnetro.risense_store.contract.MyStoreCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import app.util.CommonUtils2;

import java.io.File;

/**
 * StoreInfoPresenter2 - 店铺信息Presenter
 */
public class StoreInfoPresenter2 implements FileActionCallback {
    private MyStoreCallback view;

    public StoreInfoPresenter2(MyStoreCallback view) {
        this.view = view;
    }

    @Override
    public void onFileSelected(File file){
        // The file is uploaded as STORE_LOGO. The returned download URL is only passed to the
        // view, and no store update request is made here.
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.STORE_LOGO, file).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String message, SystemWebService.FileUrlResult data) {
                view.onStoreString(success, message, data == null ? null : data.getDownloadUrl());
            }

            @Override
            public void onProgress(float progress) {
                // Raw progress values go straight to onStoreRating with no scaling.
                view.onStoreRating(progress);
            }
        });
    }

    @Override
    public void onFileCleared(){
        WebServiceManage.getService(StoreWebService.class).getMyStoreInfo().setCallback((success, message, data) -> {
            view.onMyStoreInfo(success, message, data);
        });
    }

    @Override
    public void onFileName(String info){
        // updateStoreBaseInfo takes three values and each caller here fills one: the third carries
        // info, and the other two are null.
        WebServiceManage.getService(StoreWebService.class).updateStoreBaseInfo(null, null, info).setCallback((success, message, data) -> {
            // The view gets back the info it sent, not server data, whatever success is.
            view.onStoreNotice(success, message, info);
        });
    }

    @Override
    public void onFileUrl(String url){
        // Here url fills the second slot, with the first and third null.
        WebServiceManage.getService(StoreWebService.class).updateStoreBaseInfo(null, url, null).setCallback((success, message, data) -> {
            if (success) {
                // The cached avatar is overwritten only when the update succeeds and isNotEmpty
                // accepts url, so an empty url leaves it as it was.
                if (CommonUtils2.isNotEmpty(url)) {
                    AppContext.self().CURRENT_LOGIN_USER.setAvatar(url);
                }
                // The server message is dropped; the view gets the success flag and the url it
                // asked to save.
                view.onStoreFailed(true, url);
            } else {
                view.onStoreFailed(false, url);
            }
        });
    }

    @Override
    public void onFileProgress(Integer total){
        WebServiceManage.getService(StoreWebService.class).openStore(total).setCallback((success, message, data) -> {
            // total is echoed to onStoreCount instead of any server data.
            view.onStoreCount(success, message, total);
        });
    }
}
