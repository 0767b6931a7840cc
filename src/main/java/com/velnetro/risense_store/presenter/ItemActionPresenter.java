/*
 * Implements the id-and-string listener by submitting a staff password change to the store-user
 * service, then reporting only the success flag and message.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IdStringChangeListener;
import com.velnetro.risense_store.contract.SimpleStatusCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

public class ItemActionPresenter implements IdStringChangeListener {
    private SimpleStatusCallback view;

    public ItemActionPresenter(SimpleStatusCallback statusCallback) {
        this.view = statusCallback;
    }

    /**
     * The user id and new password are not validated here, so null or empty values go to
     * changeStaffPwd unchanged.
     */
    @Override
    public void changeStaffPassword(Long userId, String newPassword) {
        WebServiceManage.getService(StoreUserWebService.class).changeStaffPwd(userId, newPassword).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String msg, Response res) {
                // The Response body is dropped; onStatusChanged receives only the flag and
                // message.
                view.onStatusChanged(success, msg);
            }
        });
    }
}
