/*
 * Loads one page of shop flow records through BankWithdrawService and passes the reply to a
 * ShopFlowCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.ShopFlowCallback;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

/**
 * ShopFlowPresenter - Shop Flow Presenter
 */
public class ShopFlowPresenter implements ActivityExecutor {
    private ShopFlowCallback view;

    public ShopFlowPresenter(ShopFlowCallback view) {
        this.view = view;
    }

    public void loadShopFlowRecords(long storeId, long shopId, int pageNo, int pageSize) {
        // getShopFlowRecordB takes the paging values first, pageNo then pageSize, and then storeId
        // and shopId, the reverse of this method's order.
        WebServiceManage.getService(BankWithdrawService.class).getShopFlowRecordB(pageNo, pageSize, storeId, shopId)
             .setCallback((success, message, data) -> {
                 view.onShopFlowRecords(success, message, data);
             });
    }
}
