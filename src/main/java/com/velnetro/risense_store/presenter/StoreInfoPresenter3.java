/*
 * Implements reload by calling the common web service's logout endpoint and reporting the outcome
 * to the FlagCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.FlagCallback;
import com.velnetro.risense_store.contract.ReloadCallback;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

public class StoreInfoPresenter3 implements ReloadCallback {

    private FlagCallback view;

    public StoreInfoPresenter3(FlagCallback view) {
        this.view = view;
    }

    @Override
    public void reload() {
        // The response data is dropped; only success and the error tip reach onFlag.
        WebServiceManage.getService(CommonWebService.class).logout()
                .setCallback((success, errorTip, data) -> view.onFlag(success, errorTip));
    }
}
