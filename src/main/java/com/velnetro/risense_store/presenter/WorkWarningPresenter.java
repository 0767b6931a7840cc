/*
 * Loads the warning list for one work id from the work-warning service and hands the reply
 * unchanged to the WorkWarningListCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.WorkWarningListCallback;
import com.velnetro.risense_store.repertory.webservice.service.WorkWarningWebService;

import app.frame.core.executor.ActivityExecutor;

public class WorkWarningPresenter implements ActivityExecutor {

    private WorkWarningListCallback view;

    public WorkWarningPresenter(WorkWarningListCallback view) {
        this.view = view;
    }

    public void loadWorkWarnings(Long workId) {
        // Each call sends a new request and keeps nothing between calls.
        WebServiceManage.getService(WorkWarningWebService.class)
                .getWarningList(workId).setCallback((success, message, res) -> {
            view.onWorkWarningList(success, message, res);
        });
    }
}
