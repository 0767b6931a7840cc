package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.IntegerPairListener;
import com.velnetro.risense_store.contract.WorkHistoryCallback;
import com.velnetro.risense_store.repertory.webservice.service.WorkListWebService;

/**
 * Each page request becomes a history list call; the first value is the page, the second the page
 * size.
 */
public class HistoryPresenter implements IntegerPairListener {
	private WorkHistoryCallback view;

	public HistoryPresenter(WorkHistoryCallback callback) {
		this.view = callback;
	}

	@Override
	public void onBoxedPair(Integer page, Integer pageSize) {
		// Both boxed values go to the service without a null check.
		WebServiceManage.getService(WorkListWebService.class).getListHistory(page, pageSize).setCallback((success, message, data) -> {
			view.onWorkHistoryResult(success, message, data);
		});
	}
}
