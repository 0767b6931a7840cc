/*
 * Fetches one page of wash orders of a given type from the IoT service and passes the page on to
 * the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.washer.WashOrderPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IntPairReporter;
import com.velnetro.risense_store.contract.WashOrderCallback;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

public class WashOrderPresenter implements IntPairReporter {
	private WashOrderCallback view;

	public WashOrderPresenter(WashOrderCallback callback) {
		this.view = callback;
	}

	@Override
	public void onIntPairUpdated(int type, int page) {
		// The type and page go to the service unchanged. A successful call with a null body still
		// arrives as success.
		WebServiceManage.getService(IotService.class).getWashOrderList(type, page).setCallback(new SCallBack<WashOrderPageResponse>() {
			@Override
			public void callback(boolean success, String message, WashOrderPageResponse data) {
				view.onWashOrderPage(success, message, data);
			}
		});
	}
}
