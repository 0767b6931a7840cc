/*
 * Requests one page of fuel orders from the fuel work service and relays the success flag, message
 * and page response to the FuelOrderPageCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.fuel.FuelOrderPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.FuelOrderPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;

import app.frame.core.executor.ActivityExecutor;

public class FuelOrderPresenter implements ActivityExecutor {

    private FuelOrderPageCallback view;

    public FuelOrderPresenter(FuelOrderPageCallback view) {
        this.view = view;
    }

    /**
     * pageIndex and pageSize go to the service as given; no bounds are checked and no paging state
     * is kept, so the caller tracks which page comes next.
     */
    public void loadFuelOrders(int pageIndex, int pageSize) {
        // 准备查询条件
        WebServiceManage.getService(FuelWorkWebService.class)
                .fuelOrderPage(pageIndex, pageSize)
                .setCallback(new SCallBack<FuelOrderPageResponse>() {
                    @Override
                    public void callback(boolean success, String message, FuelOrderPageResponse res) {
                        view.onFuelOrderPage(success, message, res);
                    }
                });
    }
}
