package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.IntegerPairListener;
import com.velnetro.risense_store.contract.WorkHistoryCallback;
import com.velnetro.risense_store.repertory.webservice.service.WorkListWebService;

/**
 * Each request becomes a history list call; the first value is the month, the second the year.
 */
public class HistoryPresenter implements IntegerPairListener {
	private WorkHistoryCallback view;

	public HistoryPresenter(WorkHistoryCallback callback) {
		this.view = callback;
	}

	@Override
	public void loadWorkHistory(Integer month, Integer year) {
		// Both boxed values go to the service without a null check.
		WebServiceManage.getService(WorkListWebService.class).getListHistory(month, year).setCallback((success, message, data) -> {
			view.onWorkHistoryResult(success, message, data);
		});
	}
}
