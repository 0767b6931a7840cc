/*
 * Presenter for the staff password screen. It sends the two StoreUserWebService requests and hands
 * each callback's status, message and response unchanged to the ChangePwdView it was built with.
 * It holds no state besides that view and does no validation of its own.
 */
package com.velnetro.risense_store.ui.activity.change_stuff_pwd;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

import app.frame.core.executor.ActivityExecutor;

class ChangePwdPresenter implements ActivityExecutor {

    private ChangePwdView view;

    public ChangePwdPresenter(ChangePwdView view) {
        this.view = view;
    }

    /**
     * The target id, new password and code go to the service exactly as given; the activity checks
     * the fields before calling this.
     */
    public void changePassword(long targetUserId, String newPwd, String verifyCode) {
        WebServiceManage.getService(StoreUserWebService.class)
                .changeStaffPwdV3(targetUserId, newPwd, verifyCode)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean status, String message, Response response) {
                        view.onPasswordChanged(status, message, response);
                    }
                });
    }

    /**
     * Takes no arguments; the result goes to onCodeSent, which either starts the countdown or
     * re-enables the code button.
     */
    public void sendVerifyCode() {
        WebServiceManage.getService(StoreUserWebService.class)
                .sendChangeStaffPwdCode()
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean status, String message, Response response) {
                        view.onCodeSent(status, message, response);
                    }
                });
    }
}
