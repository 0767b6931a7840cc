/*
 * Handles two order events: an id with two strings ships the order with them, and a removed id
 * reloads that order's details; each reply goes to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.IdStringListener;
import com.velnetro.risense_store.contract.OrderDetailCallback2;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

/**
 * 订单备注事件，请求订单详情
 */
public class OrderRemarkPresenter implements IdStringListener {

    private OrderDetailCallback2 view;

    public OrderRemarkPresenter(OrderDetailCallback2 v) {
        this.view = v;
    }

    @Override
    public void onIdStringPair(Long orderId, String remark, String no) {
        // remark and no go to shipOrder in that order; the reply reaches the view only as a flag
        // and message through onOrderNotFound.
        WebServiceManage.getService(OrderWebService.class).shipOrder(orderId, remark, no).setCallback((b, s, res) -> {
            view.onOrderNotFound(b, s);
        });
    }

    @Override
    public void onIdRemoved(Long orderId) {
        WebServiceManage.getService(OrderWebService.class).getOrderDetail(orderId).setCallback((b, s, res) -> {
            view.onOrderDetailLoaded(b, s, res);
        });
    }

}
