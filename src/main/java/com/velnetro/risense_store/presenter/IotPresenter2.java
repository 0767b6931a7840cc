/*
 * Issues IoT service requests, a tunnel reset and a paged device listing, and passes each outcome
 * to the view given at construction.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.IotPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

import app.frame.core.executor.ActivityExecutor;

public class IotPresenter2 implements ActivityExecutor {
    private IotPageCallback view;

    public IotPresenter2(IotPageCallback presenter2) {
        this.view = presenter2;
    }

    /**
     * Sends a tunnel reset with the given Long and reports the outcome through onIotActionResult.
     */
    public void loadIotDevice(Long page) {
        WebServiceManage.getService(IotService.class)
                .tunnelReset(page)
                .setCallback((flag, msg, result) -> {
                    view.onIotActionResult(flag, msg, result);
                });
    }

    /**
     * Page and size go straight to getIotPage, and the page arrives at onIotPage unfiltered.
     */
    public void loadIotPage(int page, int size) {
        WebServiceManage.getService(IotService.class).getIotPage(page, size)
                .setCallback((success, msg, data) -> {
                    view.onIotPage(success, msg, data);
                });
    }
}
