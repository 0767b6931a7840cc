/*
 * Saves the store user's nickname through the store-user service. On success it mirrors the name
 * into the logged-in user held by AppContext, then tells the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.contract.MessageCallback;
import com.velnetro.risense_store.contract.StringResultCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

import app.util.CommonUtils2;

public class NickNamePresenter implements MessageCallback {
    private StringResultCallback view;

    public NickNamePresenter(StringResultCallback callback) {
        this.view = callback;
    }

    @Override
    public void saveNickName(String text) {
        // Only the nickname is sent; the other two editStoreUser arguments are null.
        WebServiceManage.getService(StoreUserWebService.class).editStoreUser(text, null, null).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean flag, String msg, Response response) {
                if (flag) {
                    // An empty or null nickname is still reported as saved but is not copied
                    // locally, so the cached login user keeps its previous name.
                    if (CommonUtils2.isNotEmpty(text)) {
                        AppContext.self().CURRENT_LOGIN_USER.setNickName(text);
                    }
                    view.onStringResult(flag, msg, text);
                } else {
                    // On failure the local user is untouched, and the attempted text is still
                    // returned to the view along with the message.
                    view.onStringResult(false, msg, text);
                }
            }
        });
    }
}
