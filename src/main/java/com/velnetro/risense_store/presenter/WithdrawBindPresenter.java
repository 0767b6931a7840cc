/*
 * Maps each WithdrawMethodListener event to one StoreWebService call for binding or unbinding a
 * withdrawal account, and reports the result to a matching StoreWithdrawBindCallback method. It
 * keeps no state, so the order of the steps is left to the caller and the server.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.StoreWithdrawBindCallback;
import com.velnetro.risense_store.contract.WithdrawMethodListener;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

public class WithdrawBindPresenter implements WithdrawMethodListener {

    private StoreWithdrawBindCallback view;

    public WithdrawBindPresenter(StoreWithdrawBindCallback view) {
        this.view = view;
    }

    @Override
    public void onWithdrawMethodSelected(String phone, String smsCode, AppWithdrawMethod method) {
        // Unbinds the given method using the phone and SMS code; onBindCancelled gets only the
        // success flag and message.
        WebServiceManage.getService(StoreWebService.class)
                .unbindWithdraw(phone, smsCode, method).setCallback((success, message, res) -> {
                    view.onBindCancelled(success, message);
        });
    }

    @Override
    public void onAccountEntered(String account) {
        // Requests the unbind code for the account; the outcome goes to onBindRejected and the
        // response body is dropped.
        WebServiceManage.getService(StoreWebService.class)
                .sendUnbindCode(account).setCallback((success, message, res) -> {
                    view.onBindRejected(success, message);
        });
    }

    @Override
    public void onWithdrawMethodDetailed(String account, String name, AppWithdrawMethod method, String suffix) {
        // Binds the account, name and suffix for the method; onBindResult also receives the
        // response.
        WebServiceManage.getService(StoreWebService.class)
                .bindWithdraw(account, name, method, suffix).setCallback((success, message, res) -> {
                    view.onBindResult(success, message, res);
        });
    }

    @Override
    public void onNameEntered(String staffName) {
        // Requests the bind code using the staff name; onBindStarted gets only the success flag
        // and message.
        WebServiceManage.getService(StoreWebService.class)
                .sendBindCode(staffName).setCallback((success, message, res) -> {
                    view.onBindStarted(success, message);
        });
    }

    @Override
    public void onReset() {
        // Loads the withdraw-bind info through getWithdrawBindAbout and passes it on to
        // onBindAbout.
        WebServiceManage.getService(StoreWebService.class)
                .getWithdrawBindAbout().setCallback((success, message, res) -> {
                    view.onBindAbout(success, message, res);
        });
    }
}
