/*
 * Requests one page of error records for an IoT device and passes the page, or the failure
 * message, to the view unchanged.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.iot.IotErrorPageV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IotErrorPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

import app.frame.core.executor.ActivityExecutor;

public class IotErrorPresenter implements ActivityExecutor {
	private IotErrorPageCallback view;

	public IotErrorPresenter(IotErrorPageCallback callback) {
		this.view = callback;
	}

	/**
	 * The page and size values go to the service exactly as received; nothing here checks their
	 * range.
	 */
	public void fetchIotErrorPage(Long iotId, int page, int size) {
		WebServiceManage.getService(IotService.class).getIotErrorPage(iotId, page, size).setCallback(new SCallBack<IotErrorPageV2Response>() {
			@Override
			public void callback(boolean success, String message, IotErrorPageV2Response data) {
				// A successful call with a null body still arrives as success, so onIotErrorPage
				// has to handle a null data value.
				view.onIotErrorPage(success, message, data);
			}
		});
	}
}
