/*
 * Fetches one page of back orders and passes the outcome straight to the view. loadBackOrders is
 * the only entry point; each call sends one request and the view gets the success flag, message
 * and raw response untouched.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.back.GetBackOrderListV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.BackOrderListCallback;
import com.velnetro.risense_store.contract.RangeCallback;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

/**
 * 退货单列表请求
 */
public class BackOrderListPresenter implements RangeCallback {

    private BackOrderListCallback view;

    public BackOrderListPresenter(BackOrderListCallback v) {
        this.view = v;
    }

    @Override
    public void loadBackOrders(int pageNum, int pageSize) {
        WebServiceManage.getService(OrderWebService.class).getBackOrderList(pageNum, pageSize).setCallback(new SCallBack<GetBackOrderListV2Response>() {
            @Override
            public void callback(boolean success, String msg, GetBackOrderListV2Response res) {
                // Called on both success and failure; res is forwarded unchecked, so any null
                // handling is the view's job.
                view.onBackOrderList(success, msg, res);
            }
        });
    }

}
