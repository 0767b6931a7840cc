/*
 * Fetches one page of a member's recharge records from the membership service and passes the reply
 * unchanged to the RechargePageCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.RechargePageCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

public class RechargePresenter implements ActivityExecutor {

    private RechargePageCallback view;

    public RechargePresenter(RechargePageCallback view) {
        this.view = view;
    }

    /**
     * userId, pageIndex and pageSize go to the service as given; no paging state is kept here.
     */
    public void loadRechargePage(Long userId, int pageIndex, int pageSize) {
        WebServiceManage.getService(MembershipWebService.class)
                .getRechargePage(userId, pageIndex, pageSize)
                .setCallback((success, message, obj) -> {
                    view.onRechargePage(success, message, obj);
                });
    }
}
