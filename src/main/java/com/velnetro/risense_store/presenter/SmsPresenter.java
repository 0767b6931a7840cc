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
        // Finishing a task triggers checkSmsTimeout, and the full response goes to the view.
        WebServiceManage.getService(CommonWebService.class).checkSmsTimeout().setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
            @Override
            public void callback(boolean success, String message, CheckSmsTimeoutResponse data) {
                view.onSmsTimeoutChecked(success, message, data);
            }
        });
    }

    @Override
    public void sendAddStaffSmsCode(String info){
        // The error text becomes the argument of sendAddStaffSmsCode. Only success and message
        // reach onSmsSent.
        WebServiceManage.getService(StoreUserWebService.class).sendAddStaffSmsCode(info).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                view.onSmsSent(success, message);
            }
        });
    }

    @Override
    public void addStaff(String name, String phone){
        // Calls addStaff with name and phone and reports to onSmsFailed whatever the outcome.
        WebServiceManage.getService(StoreUserWebService.class).addStaff(name, phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                view.onSmsFailed(success, message);
            }
        });
    }
}
