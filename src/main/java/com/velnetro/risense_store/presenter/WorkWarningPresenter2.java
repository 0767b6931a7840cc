/*
 * Loads one work-warning detail by id from the warning service and passes it, or the failure
 * message, to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.WorkWarningDetailCallback;
import com.velnetro.risense_store.repertory.webservice.service.WorkWarningWebService;

import app.frame.core.executor.ActivityExecutor;

public class WorkWarningPresenter2 implements ActivityExecutor {
	private WorkWarningDetailCallback view;

	public WorkWarningPresenter2(WorkWarningDetailCallback callback) {
		this.view = callback;
	}

	public void fetchWorkWarningDetail(Long id) {
		// The boxed id is not checked, and the response reaches the view even when its body is
		// null.
		WebServiceManage.getService(WorkWarningWebService.class).getWarningDetail(id).setCallback((success, message, data) -> {
			view.onWorkWarningDetail(success, message, data);
		});
	}
}
