/*
 * Manages the logged-in user's avatar and profile: uploading an image file, saving a chosen avatar
 * path, and reading cached profile fields. A successful save also updates CURRENT_LOGIN_USER,
 * which onCleared reads without any request.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.contract.FileUploadListener;
import com.velnetro.risense_store.contract.MultiResultCallback;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import app.util.CommonUtils2;

import java.io.File;

/**
 * 用户信息请求
 */
public class UserProfilePresenter implements FileUploadListener {

    private MultiResultCallback view;

    public UserProfilePresenter(MultiResultCallback v) {
        this.view = v;
    }


    @Override
    public void onPathSelected(String path) {

        // Only the avatar argument is set; the two other fields are sent as null.
        WebServiceManage.getService(StoreUserWebService.class).editStoreUser(null, null, path).setCallback((b, s, res) -> {

            if (b) {
                // The cached user changes only after the server accepts the save, and an empty
                // path leaves the old avatar in place.
                if (CommonUtils2.isNotEmpty(path))
                    AppContext.self().CURRENT_LOGIN_USER.setAvatar(path);
            }
            // The view gets the path, not the server message, whether or not the save worked.
            view.onSimpleResult(b, path);
        });
    }

    @Override
    public void onCleared() {
        UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;
        // Reports fields from the cached user with a fixed true and OK; CURRENT_LOGIN_USER must be
        // set or this throws.
        view.onSixFieldsResult(true, "OK", user.getNickName(), user.getAvatar(), user.getPhone(), user.getAbout(), user.getRoleType());

    }

    @Override
    public void onFileReady(File file) {
        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.USER_AVATAR, file).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void callback(boolean success, String s, SystemWebService.FileUrlResult res) {
                view.onPairResult(success, s, res == null ? null : res.getDownloadUrl());
            }

            @Override
            public void onProgress(float v) {
                view.onFloatProgress(v);
            }
        });
    }
}
