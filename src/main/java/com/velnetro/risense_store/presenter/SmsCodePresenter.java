/*
 * Runs three SMS-related calls on the common web service and relays each asynchronous result to
 * the SmsTimeoutCallback given to the constructor. Each method starts its own request and sets its
 * own callback, and the only shared state is the view, so the calls may be made in any order and
 * their callbacks arrive independently.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.SmsTimeoutCallback;
import com.velnetro.risense_store.contract.StringPairListener;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

public class SmsCodePresenter implements StringPairListener {
    private SmsTimeoutCallback view;

    public SmsCodePresenter(SmsTimeoutCallback view) {
        this.view = view;
    }

    /**
     * Only success and the error tip reach onSmsFailed, whatever the outcome; the Response body is
     * not passed on.
     */
    @Override
    public void checkSmsCode(String phone, String smsCode) {
        WebServiceManage.getService(CommonWebService.class)
                .smsCodeCheck(phone, smsCode)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean success, String errorTip, Response result) {
                        view.onSmsFailed(success, errorTip);
                    }
                });
    }

    /**
     * Calls forgotSmsCode with the phone and reports success and the error tip through onSmsSent,
     * dropping the Response body.
     */
    @Override
    public void sendForgotSmsCode(String phone) {
        WebServiceManage.getService(CommonWebService.class).forgotSmsCode(phone)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean success, String errorTip, Response result) {
                        view.onSmsSent(success, errorTip);
                    }
                });

    }

    /**
     * Unlike the other two methods, this one forwards the CheckSmsTimeoutResponse data along with
     * success and the error tip.
     */
    @Override
    public void checkSmsTimeout() {
        WebServiceManage.getService(CommonWebService.class).checkSmsTimeout()
                .setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
                    @Override
                    public void callback(boolean success, String errorTip, CheckSmsTimeoutResponse data) {
                        view.onSmsTimeoutChecked(success, errorTip, data);
                    }
                });
    }
}
