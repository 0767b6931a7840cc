/*
 * Calculates withdrawal fees, submits withdrawals and loads withdrawal settings through the store
 * service, passing each reply to the WithdrawCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.WithdrawCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

import app.frame.core.executor.ActivityExecutor;

public class WithdrawPresenter implements ActivityExecutor {
    private WithdrawCallback view;

    public WithdrawPresenter(WithdrawCallback view) {
        this.view = view;
    }

    /**
     * amount is a primitive long, so it cannot be null here, unlike the boxed Long that
     * submitWithdraw takes.
     */
    public void calculateWithdrawFee(long amount) {
        WebServiceManage.getService(StoreWebService.class)
                .calculateWithdrawFee(amount).setCallback((success, message, obj) -> {
            view.onFeeCalculated(success, message, obj);
        });
    }

    public void submitWithdraw(Long amount, AppWithdrawMethod method, String payPassword) {
        // Every outcome, success included, goes to onWithdrawFailed with its success flag, so the
        // view tells them apart by that flag; the response object is dropped.
        WebServiceManage.getService(StoreWebService.class)
                .withdraw(amount, method, payPassword).setCallback((success, message, obj) -> {
            view.onWithdrawFailed(success, message);
        });
    }

    public void loadWithdrawConfig() {
        WebServiceManage.getService(StoreWebService.class)
                .getWithdrawInfo().setCallback((success, message, obj) -> {
            view.onWithdrawInfo(success, message, obj);
        });
    }

}
