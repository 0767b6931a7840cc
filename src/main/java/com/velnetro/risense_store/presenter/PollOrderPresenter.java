/*
 * Polls the store service for one order's state and relays the reply to the PollingOrderCallback
 * view; it keeps no state, so repeated pollOrder calls are independent.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.LongValueSetListener;
import com.velnetro.risense_store.contract.PollingOrderCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

public class PollOrderPresenter implements LongValueSetListener {

    private PollingOrderCallback view;

    public PollOrderPresenter(PollingOrderCallback view) {
        this.view = view;
    }

    @Override
    public void pollOrder(Long orderId) {
        // Each call starts one new request; repeating or stopping the polling is up to the caller.
        WebServiceManage.getService(StoreWebService.class)
                .pollOrder(orderId).setCallback((success, message, res) -> {
            view.onPollingOrder(success, message, res);
        });
    }
}
