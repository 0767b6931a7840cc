/*
 * Requests one page of water orders from the IoT web service and hands the outcome to the view
 * callback supplied at construction.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.WaterOrderCallback;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

import app.frame.core.executor.ActivityExecutor;

public class RechargePresenter2 implements ActivityExecutor {

    private WaterOrderCallback view;

    public RechargePresenter2(WaterOrderCallback view) {
        this.view = view;
    }


    /**
     * Page and rows go to the service unchanged; success, error tip and result are forwarded to
     * the view as received.
     */
    public void loadWaterOrderPage(int page, int rows) {
        WebServiceManage.getService(IotService.class)
                .getWaterOrderPage(page, rows)
                .setCallback((success, errorTip, result) -> view.onWaterOrderPage(success, errorTip, result));
    }
}
