/*
 * Loads the store's cash-out records one page at a time from the bank-withdraw service and passes
 * each page to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.store.StoreWithdrawPageV3Res;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.StoreWithdrawPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.BankWithdrawService;

import app.frame.core.executor.ActivityExecutor;

public class StoreWithdrawPresenter implements ActivityExecutor {
    private StoreWithdrawPageCallback view;

    public StoreWithdrawPresenter(StoreWithdrawPageCallback view) {
        this.view = view;
    }

    public void loadStoreWithdrawPage(int page, int size) {
        // Page and size go through as given.
        WebServiceManage.getService(BankWithdrawService.class).getCashOutRecord(page, size).setCallback(new SCallBack<StoreWithdrawPageV3Res>() {
            @Override
            public void callback(boolean success, String msg, StoreWithdrawPageV3Res result) {
                // Flag, message and page reach onStoreWithdrawPage unchecked, so the view may
                // receive a null page and should read the flag first.
                view.onStoreWithdrawPage(success, msg, result);
            }
        });
    }
}
