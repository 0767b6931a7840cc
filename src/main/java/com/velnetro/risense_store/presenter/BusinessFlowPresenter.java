package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BusinessFlowCallback;
import com.velnetro.risense_store.contract.TimeCallback;
import com.velnetro.risense_store.repertory.webservice.service.BusinessFlowService;

/**
 * Maps TimeCallback events onto business flow calls: one detail by id, or a search.
 */
public class BusinessFlowPresenter implements TimeCallback {
	private BusinessFlowCallback view;

	public BusinessFlowPresenter(BusinessFlowCallback callback) {
		this.view = callback;
	}

	@Override
	public void onTime(long id) {
		WebServiceManage.getService(BusinessFlowService.class).getFlowDetail(id).setCallback((success, message, data) -> {
			view.onBusinessFlowDetail(success, message, data);
		});
	}

	@Override
	public void onTimeRange(String id1, String id2, int executor1, int executor2) {
		// The two strings and two ints go to searchBusinessFlow in the order they arrive; the raw
		// result reaches the view.
		WebServiceManage.getService(BusinessFlowService.class).search(id1, id2, executor1, executor2).setCallback((success, message, data) -> {
			view.onBusinessFlowSearch(success, message, data);
		});
	}
}
