/*
 * Sends a password-change request through the StoreUserWebService obtained from WebServiceManage
 * and passes only the outcome back to the view given at construction. The view is called from the
 * callback set on the request, so it must still be able to take a result when the reply arrives.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.KeyValueCallback;
import com.velnetro.risense_store.contract.SimpleResultCallback2;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

/**
 * AccountPresenter - 账户Presenter
 */
public class AccountPresenter implements KeyValueCallback {
    /**
     * The view from the constructor; each reply is reported to it through onSimpleResult.
     */
    private SimpleResultCallback2 view;

    public AccountPresenter(SimpleResultCallback2 view) {
        this.view = view;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword){
        // oldPassword and newPassword go to changePassword in the same order. The Response body is
        // dropped.
        WebServiceManage.getService(StoreUserWebService.class).changePassword(oldPassword, newPassword).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                // The success flag and server message pass through unchanged, so the view decides
                // what to show on failure.
                view.onSimpleResult(success, message);
            }
        });
    }
}
