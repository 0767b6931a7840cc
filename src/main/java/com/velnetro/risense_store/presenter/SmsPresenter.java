/*
 * Runs the SMS steps for adding a staff member. It checks the SMS timeout through
 * CommonWebService, then sends a verification code to a phone and adds the staff member with that
 * phone and the received code through StoreUserWebService. Each step reports to its own
 * SmsCheckCallback method. The presenter holds no state between steps, so the caller passes the
 * phone to addStaff again, and this class does not compare it with the one the code was sent to.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.SmsCheckCallback;
import com.velnetro.risense_store.contract.TaskListener;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

/**
 * SmsPresenter：短信相关操作presenter
 */
public class SmsPresenter implements TaskListener {

    private SmsCheckCallback view;

    public SmsPresenter(SmsCheckCallback view) {
        this.view = view;
    }

    @Override
    public void checkSmsTimeout(){
        // The full response goes to the view.
        WebServiceManage.getService(CommonWebService.class).checkSmsTimeout().setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
            @Override
            public void callback(boolean success, String message, CheckSmsTimeoutResponse data) {
                // The view receives data along with success, whatever the flag is.
                view.onSmsTimeoutChecked(success, message, data);
            }
        });
    }

    /**
     * phone is passed as given, with no format check before the request.
     */
    @Override
    public void sendAddStaffSmsCode(String phone){
        // Only success and message reach onSmsSent.
        WebServiceManage.getService(StoreUserWebService.class).sendAddStaffSmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                view.onSmsSent(success, message);
            }
        });
    }

    @Override
    public void addStaff(String phone, String smsCode){
        // Calls addStaff with phone and smsCode and reports to onSmsFailed whatever the outcome.
        WebServiceManage.getService(StoreUserWebService.class).addStaff(phone, smsCode).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                view.onSmsFailed(success, message);
            }
        });
    }
}
