package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BusinessFlowCallback;
import com.velnetro.risense_store.contract.TimeCallback;
import com.velnetro.risense_store.repertory.webservice.service.BusinessFlowService;

/**
 * Maps TimeCallback calls onto business flow calls: one detail by id, or a search.
 */
public class BusinessFlowPresenter implements TimeCallback {
	private BusinessFlowCallback view;

	public BusinessFlowPresenter(BusinessFlowCallback callback) {
		this.view = callback;
	}

	@Override
	public void loadFlowDetail(long id) {
		WebServiceManage.getService(BusinessFlowService.class).getFlowDetail(id).setCallback((success, message, data) -> {
			view.onBusinessFlowDetail(success, message, data);
		});
	}

	@Override
	public void searchFlows(String orderType, String keyword, int page, int pageSize) {
		// The two strings and two ints go to search in the order they arrive; the raw
		// result reaches the view.
		WebServiceManage.getService(BusinessFlowService.class).search(orderType, keyword, page, pageSize).setCallback((success, message, data) -> {
			view.onBusinessFlowSearch(success, message, data);
		});
	}
}
