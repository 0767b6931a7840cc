/*
 * Submits an IoT report request to the report service and passes the returned report to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.request.iot_report.IotReportRequest;
import com.cytaza.server.packet.store.response.iot_report.StoreIotReportV3Res;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IotReportCallback;
import com.velnetro.risense_store.contract.IotReportSender;
import com.velnetro.risense_store.repertory.webservice.service.IotReportWebService;

public class IotReportPresenter implements IotReportSender {
	private IotReportCallback view;

	public IotReportPresenter(IotReportCallback callback) {
		this.view = callback;
	}

	@Override
	public void sendIotReport(IotReportRequest request) {
		// The request object is sent unchanged; this presenter neither builds nor checks it.
		WebServiceManage.getService(IotReportWebService.class).reportList(request).setCallback(new SCallBack<StoreIotReportV3Res>() {
			@Override
			public void callback(boolean success, String message, StoreIotReportV3Res data) {
				// A missing body counts as failure. For example, success with a null data value
				// reaches the view as false, with the service's message.
				view.onIotReport(success && data != null, message, data);
			}
		});
	}
}
