/*
 * Connects a FuelOrderView to the remote OrderWebService. Each public method gets the service from
 * WebServiceManage, starts one request and sends the callback result to the matching view method.
 * The presenter keeps no state besides the view, so its calls are independent and may be made in
 * any order. The lock-status, lock-check and order-list calls report success only when the request
 * succeeded and the body is non-null.
 */
package com.velnetro.risense_store.ui.activity.fuel_order_management;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.fuel_order_management.CheckHasLockedResponse;
import com.cytaza.server.packet.store.response.fuel_order_management.PrintOrderListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

import app.frame.core.executor.ActivityExecutor;

import java.util.List;

class FuelOrderPresenter implements ActivityExecutor {
    /**
     * Every callback calls into this view without a null check, so it must be non-null by the time
     * any response arrives.
     */
    private FuelOrderView view;

    public FuelOrderPresenter(FuelOrderView view) {
        this.view=view;
    }

    /**
     * 开启或关闭加锁
     */
    public void updatePrintedStatus( boolean isOpen) {
        OrderWebService service= WebServiceManage.getService(OrderWebService.class);
        // The lock flag goes to the server as an integer: true becomes 1 and false becomes 0. The
        // original boolean is passed back to the view so it knows which state it asked for.
        service.operateLock(isOpen ? 1 : 0).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String errorMsg, Response data) {
                view.onStatusUpdated(success&&data!=null,errorMsg,isOpen);
            }
        });
    }

    /**
     * 查询是否加锁
     */
    public void checkHasLocked() {
        OrderWebService service= WebServiceManage.getService(OrderWebService.class);
        service.getLockState().setCallback(new SCallBack<CheckHasLockedResponse>() {
            @Override
            public void callback(boolean success, String errorMsg, CheckHasLockedResponse data) {
                // The response is passed on even when the request failed, so the view may receive
                // null data together with success false.
                view.onLockChecked(success&&data!=null,errorMsg,data);
            }
        });
    }

    /**
     * 获取订单列表
     */
    public void loadPrintOrders(int pageNum, int pageSize) {

        OrderWebService service= WebServiceManage.getService(OrderWebService.class);
        // The page number and page size go to the server unchanged, with no range checks here.
        service.getPrintOrderList(pageNum, pageSize).setCallback(new SCallBack<PrintOrderListResponse>() {
            @Override
            public void callback(boolean success, String errorMsg, PrintOrderListResponse data) {
                view.onPrintOrdersLoaded(success&&data!=null,errorMsg, data);
            }
        });
    }

    /**
     * 批量打印
     */
    public void batchUpdateOrders( final List<Long> ids,final boolean isOpen) {
        OrderWebService service= WebServiceManage.getService(OrderWebService.class);
        // Only the ids are sent to the server; isOpen is kept in the closure just to be passed
        // back to the view.
        service.markOrdersPrinted(ids).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String errorMsg, Response data) {
                // Unlike the other callbacks, success here is not combined with a data null check.
                // The same ids list is handed back so the view can find the affected rows.
                view.onOrdersUpdated(success,errorMsg,ids,isOpen);
            }
        });
    }
}
