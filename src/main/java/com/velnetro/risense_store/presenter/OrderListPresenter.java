/*
 * Turns search-field changes into a paged order query and forwards the resulting page to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.FieldsChangeListener;
import com.velnetro.risense_store.contract.OrderPageCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

public class OrderListPresenter implements FieldsChangeListener {
    private OrderPageCallback view;

    public OrderListPresenter(OrderPageCallback view) {
        this.view = view;
    }

    @Override
    public void onFieldsChanged(int page, int pageSize, String orderNo, String productName, String nickName) {
        // The third getOrderPage argument is always null here. Order number, product name and
        // nickname fill the remaining filters in that order.
        WebServiceManage.getService(OrderWebService.class)
                .getOrderPage(page, pageSize, null, orderNo, productName, nickName)
                .setCallback((success, message, data) -> {
                    view.onOrderPage(success, message, data);
                });
    }
}
