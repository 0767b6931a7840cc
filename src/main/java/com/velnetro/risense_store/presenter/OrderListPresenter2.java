/*
 * Loads one page of orders filtered by status whenever the status listener fires, and hands the
 * view the list taken from that page.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OrderListCallback;
import com.velnetro.risense_store.contract.OrderStatusListener;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

/**
 * 订单列表请求
 */
public class OrderListPresenter2 implements OrderStatusListener {

    private OrderListCallback view;

    public OrderListPresenter2(OrderListCallback v) {
        this.view = v;
    }

    @Override
    public void onOrderStatusChanged(int start, int size, AppOrderStatus status) {
        // The three trailing arguments are sent as null; only start, size and status come from the
        // caller.
        WebServiceManage.getService(OrderWebService.class).getOrderPage(start, size, status, null, null, null).setCallback((b, s, res) -> {
            // A null response yields a null list instead of calling getList on null.
            view.onOrderList(b, s, res == null ? null : res.getList());
        });
    }
}
