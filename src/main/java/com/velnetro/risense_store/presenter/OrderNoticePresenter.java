/*
 * Fetches one page of order notices from the order service and hands the page, or the failure
 * message, straight to the view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.notice.PageOrderNoticeResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.OrderNoticeCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

import app.frame.core.executor.ActivityExecutor;

public class OrderNoticePresenter implements ActivityExecutor {
	private OrderNoticeCallback view;

	public OrderNoticePresenter(OrderNoticeCallback callback) {
		this.view = callback;
	}

	public void fetchOrderNotices(int page, int size) {
		// A successful call with a null body still reaches onOrderNoticePage as success. The page
		// and size values are passed on unchecked.
		WebServiceManage.getService(OrderWebService.class).getPageOrderNotice(page, size).setCallback(new SCallBack<PageOrderNoticeResponse>() {
			@Override
			public void callback(boolean success, String message, PageOrderNoticeResponse data) {
				view.onOrderNoticePage(success, message, data);
			}
		});
	}
}
