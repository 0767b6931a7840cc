package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BackOrderInfoCallback;
import com.velnetro.risense_store.contract.IdCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

/**
 * Handles return-order details and the two operations on them, reporting each to the view.
 */
public class BackOrderPresenter implements IdCallback {
	private BackOrderInfoCallback view;

	public BackOrderPresenter(BackOrderInfoCallback callback2) {
		this.view = callback2;
	}

	@Override
	public void onIdSelected(Long id) {
		WebServiceManage.getService(OrderWebService.class).getBackOrderInfo(id).setCallback((success, message, data) -> {
			view.onBackOrderInfo(success, message, data);
		});
	}

	/**
	 * The four values go to the service in the order received; the view gets id2 back instead of
	 * the response body.
	 */
	@Override
	public void onIdsUpdated(Long id1, Integer id2, Long id3, Long id4) {
		WebServiceManage.getService(OrderWebService.class).operateBackOrderReceive(id1, id2, id3, id4).setCallback((success, message, data) -> {
			view.onBackOrderStatus(success, message, id2);
		});
	}

	/**
	 * Same pattern as the receive call, but against operateBackOrder and a different view
	 * callback.
	 */
	@Override
	public void onIdsSaved(Long id1, Integer id2, Long id3, Long id4) {
		WebServiceManage.getService(OrderWebService.class).operateBackOrder(id1, id2, id3, id4).setCallback((success, message, data) -> {
			view.onBackOrderIdUpdated(success, message, id2);
		});
	}
}
