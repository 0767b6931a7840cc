/*
 * Fetches the current WeChat store application status and passes it, or the failure message,
 * straight to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.WxApplymentStatusCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

import app.frame.core.executor.ActivityExecutor;

public class WxApplymentStatusPresenter implements ActivityExecutor {
	private WxApplymentStatusCallback view;

	public WxApplymentStatusPresenter(WxApplymentStatusCallback callback) {
		this.view = callback;
	}

	public void fetchWxApplymentStatus() {
		// No arguments are sent, and the result reaches onApplymentStatus even when its body is
		// null.
		WebServiceManage.getService(StoreWebService.class).getWxStoreApplymentStatus().setCallback((success, message, data) -> {
			view.onApplymentStatus(success, message, data);
		});
	}
}
