/*
 * Covers a worker's shift actions through the fuel-work service: a paged list of fuel work for a
 * user, a work-status check, clocking off and clocking on. Each call reports through its own view
 * callback and keeps no state of its own.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;
import com.cytaza.server.packet.store.response.work.CheckWorkResponse;
import com.cytaza.server.packet.store.response.work.OffWorkRes;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.WorkCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;

import app.frame.core.executor.ActivityExecutor;

public class WorkPresenter implements ActivityExecutor {
	private WorkCallback view;

	public WorkPresenter(WorkCallback callback) {
		this.view = callback;
	}

	public void fetchWorkFuelPage(Long uid, int page, int length) {
		// The uid, page and length values are passed through unchecked, and a null uid goes to the
		// service as is.
		WebServiceManage.getService(FuelWorkWebService.class).pageWorkFuel(uid, page, length).setCallback(new SCallBack<PageWorkFuelResponse>() {
			@Override
			public void callback(boolean success, String message, PageWorkFuelResponse data) {
				view.onWorkFuelPage(success, message, data);
			}
		});
	}


	public void checkWork() {
		// The check result is forwarded unread; this presenter takes no action based on it.
		WebServiceManage.getService(FuelWorkWebService.class).checkWork().setCallback(new SCallBack<CheckWorkResponse>() {
			@Override
			public void callback(boolean success, String message, CheckWorkResponse data) {
				view.onCheckWork(success, message, data);
			}
		});
	}

	public void clockOff() {
		// The clock-off response body reaches the view through onOffWork.
		WebServiceManage.getService(FuelWorkWebService.class).offWork().setCallback(new SCallBack<OffWorkRes>() {
			@Override
			public void callback(boolean success, String message, OffWorkRes data) {
				view.onOffWork(success, message, data);
			}
		});
	}

	public void clockOn() {
		// The clock-on response body is dropped. The view gets only the flag and the message,
		// through onWorkFailed, and that includes success.
		WebServiceManage.getService(FuelWorkWebService.class).onWork().setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				view.onWorkFailed(success, message);
			}
		});
	}
}
