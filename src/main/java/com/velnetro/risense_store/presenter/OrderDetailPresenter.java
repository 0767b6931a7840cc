/*
 * Turns two order-id events into order-service calls: setting an id loads that order's details,
 * and clearing an id cancels the order.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.LongIdPairListener;
import com.velnetro.risense_store.contract.OrderDetailCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

/**
 * 订单详情
 */
public class OrderDetailPresenter implements LongIdPairListener {

    private OrderDetailCallback view;


    public OrderDetailPresenter(OrderDetailCallback v) {
        this.view = v;
    }

    @Override
    public void onIdSet(Long orderId) {
        // The detail response is passed whole to the view.
        WebServiceManage.getService(OrderWebService.class).getOrderDetail(orderId).setCallback((b,s,res)->{
            view.onOrderDetail(b,s,res);
        });
    }

    @Override
    public void onIdCleared(Long orderId) {
        WebServiceManage.getService(OrderWebService.class).cancelOrder(orderId).setCallback((b,s,res)->{
            // Only the success flag and message reach the view; the cancel response itself is
            // dropped.
            view.onOrderFailed(b,s);
        });
    }
}
