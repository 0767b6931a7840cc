/*
 * Sends a member-card balance edit to the membership web service and hands the service's success
 * flag, message and data, unchanged, to the view supplied at construction.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BalanceModifyCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

import java.util.Objects;

public class BalanceModifyPresenter implements ActivityExecutor {
    private BalanceModifyCallback view;

    public BalanceModifyPresenter(BalanceModifyCallback view) {
        this.view = view;
    }

    public void modifyBalance(Long memberCardId, Long resultAmount, Long amount, Integer action) {
        // requireNonNull throws NullPointerException here if the service lookup returns null. The
        // four arguments pass through in the same order.
        Objects.requireNonNull(WebServiceManage.getService(MembershipWebService.class))
                .editBalance(memberCardId, resultAmount, amount, action)
                .setCallback((success, msg, data) -> {
                    view.onBalanceModified(success, msg, data);
                });
    }
}
