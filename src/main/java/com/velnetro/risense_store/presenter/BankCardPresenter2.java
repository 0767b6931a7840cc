/*
 * Makes four bank-card requests to BankWithdrawService, and each is answered through a different
 * BankCardCallback method with the reply's success flag, message and data. The methods share only
 * the view and may be called in any order.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BankCardCallback;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

/**
 * BankCardPresenter2 - 银行卡Presenter
 */
public class BankCardPresenter2 implements ActivityExecutor {
    private BankCardCallback view;

    public BankCardPresenter2(BankCardCallback view) {
        this.view = view;
    }

    /**
     * Submits addNewBankCard with both strings in the order given; the reply reaches
     * onAppStoreBase.
     */
    public void loadBankInfo(String param1, String param2){
        WebServiceManage.getService(BankWithdrawService.class).addNewBankCard(param1, param2).setCallback((success, message, data) -> {
            view.onAppStoreBase(success, message, data);
        });
    }

    /**
     * Requests getAddBankVerificationCode with both strings; the reply goes to
     * onAddBankVerificationCode.
     */
    public void checkBankCard(String param1, String param2){
        WebServiceManage.getService(BankWithdrawService.class).getAddBankVerificationCode(param1, param2).setCallback((success, message, data) -> {
            view.onAddBankVerificationCode(success, message, data);
        });
    }

    public void loadBankCardUser(String param1){
        WebServiceManage.getService(BankWithdrawService.class).getBankName(param1).setCallback((success, message, data) -> {
            // param1 is passed back with the reply so the view can match it to the value it asked
            // about.
            view.onBankName(success, message, data, param1);
        });
    }

    /**
     * Calls getUserInfoForAddBankCard; the result goes to onBankCardUserInfo.
     */
    public void loadBankNames(){
        WebServiceManage.getService(BankWithdrawService.class).getUserInfoForAddBankCard().setCallback((success, message, data) -> {
            view.onBankCardUserInfo(success, message, data);
        });
    }
}
