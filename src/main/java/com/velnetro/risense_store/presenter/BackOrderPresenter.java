/*
 * Forwards return-order requests to the order service. One call loads a single return order by id.
 * Two approval calls take an order id, an agree flag, an amount and a point count. Each call
 * reports through its own view callback.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BackOrderInfoCallback;
import com.velnetro.risense_store.contract.IdCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

public class BackOrderPresenter implements IdCallback {
	private BackOrderInfoCallback view;

	public BackOrderPresenter(BackOrderInfoCallback callback2) {
		this.view = callback2;
	}

	@Override
	public void loadBackOrderInfo(Long id) {
		// The boxed id is not checked here, so a null id goes to the service as is.
		WebServiceManage.getService(OrderWebService.class).getBackOrderInfo(id).setCallback((success, message, data) -> {
			view.onBackOrderInfo(success, message, data);
		});
	}

	/**
	 * The four values go to the service in the order received; the view gets agree back instead of
	 * the response body.
	 */
	@Override
	public void operateBackOrderReceive(Long backOrderId, Integer agree, Long backAmount, Long backPoint) {
		WebServiceManage.getService(OrderWebService.class).operateBackOrderReceive(backOrderId, agree, backAmount, backPoint).setCallback((success, message, data) -> {
			view.onBackOrderStatus(success, message, agree);
		});
	}

	@Override
	public void operateBackOrder(Long backOrderId, Integer agree, Long backAmount, Long backPoint) {
		// This call takes the same four arguments in the same order as operateBackOrderReceive,
		// but it calls a different service method. It reports through onBackOrderIdUpdated instead
		// of onBackOrderStatus.
		WebServiceManage.getService(OrderWebService.class).operateBackOrder(backOrderId, agree, backAmount, backPoint).setCallback((success, message, data) -> {
			view.onBackOrderIdUpdated(success, message, agree);
		});
	}
}
