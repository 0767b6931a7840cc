/*
 * Wraps the store app's order endpoints: each method fills one request packet from its arguments
 * and passes it, with a relative endpoint path, a null third argument and the expected response
 * class, to the inherited request or requestUnSingle call, returning the WebTask that call yields.
 * The class declares no fields, so each call depends only on its arguments and on BaseWebService.
 * The calls cover ordinary orders, back orders, the orderprint group (lock state, lock changes,
 * print list, summary and marking orders printed) and order notices. Paged calls take page and
 * size as given, and none of the methods validates ranges, nulls or empty values.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.fuel_order_management.ApplyLockRequest;
import com.cytaza.server.packet.store.request.fuel_order_management.PrintOrderListRequest;
import com.cytaza.server.packet.store.request.fuel_order_management.PrintedOrderListRequest;
import com.cytaza.server.packet.store.request.order.OrderPageRequest;
import com.cytaza.server.packet.store.request.order.OrderRequest;
import com.cytaza.server.packet.store.request.order.OrderShippRequest;
import com.cytaza.server.packet.store.request.statistics_print.StatisticsPrintRequest;
import com.cytaza.server.packet.store.request.v2.back.BackOrderV2Request;
import com.cytaza.server.packet.store.request.v2.back.GetBackOrderInfoV2Response;
import com.cytaza.server.packet.store.request.v2.back.OperateBackOrderV2Request;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.fuel_order_management.CheckHasLockedResponse;
import com.cytaza.server.packet.store.response.fuel_order_management.PrintOrderListResponse;
import com.cytaza.server.packet.store.response.order.OrderDetailResponse;
import com.cytaza.server.packet.store.response.order.OrderPageResponse;
import com.cytaza.server.packet.store.response.statistics_print.StatisticsPrintResponse;
import com.cytaza.server.packet.store.response.v2.back.GetBackOrderListV2Response;
import com.cytaza.server.packet.store.response.v2.notice.PageOrderNoticeResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class OrderWebService extends BaseWebService {


    /**
     * 取消订单
     * @param orderId 订单id
     * @return 响应结果
     */
    public WebTask<Response> cancelOrder(Long orderId) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setId(orderId);
        // Only the id is set on the request, and the same bare OrderRequest is built for
        // getOrderDetail.
        return this.request("api/store_app/order/cancel", orderRequest, null, Response.class);
    }

    /**
     * 订单详情
     * @param orderId 订单id
     * @return response
     */
    public WebTask<OrderDetailResponse> getOrderDetail(Long orderId) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setId(orderId);
        return this.request("api/store_app/order/detail", orderRequest, null, OrderDetailResponse.class);
    }

    /**
     * Looks up one back order by id; the id goes into setProductBackOrderId, the same field that
     * operateBackOrder and operateBackOrderReceive fill.
     */
    public WebTask<GetBackOrderInfoV2Response> getBackOrderInfo(Long backOrderId) {
        BackOrderV2Request backOrderV2Request = new BackOrderV2Request();
        backOrderV2Request.setProductBackOrderId(backOrderId);
        return this.request("api/store_app/v2/productBack/getBackOrderInfo", backOrderV2Request,
                null, GetBackOrderInfoV2Response.class);
    }

    /**
     * page and size are passed on without range checks. The call goes through requestUnSingle, as
     * getOrderPage does, while the other paged calls in this class use request.
     */
    public WebTask<GetBackOrderListV2Response> getBackOrderList(int page, int size) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSize(size);
        return this.requestUnSingle("api/store_app/v2/productBack/getBackOrderList",
                pageRequest, null, GetBackOrderListV2Response.class);
    }

    /**
     * This is the only call in the class that sends no request body (null); the lock itself is
     * changed through operateLock on the same orderprint path group.
     */
    public WebTask<CheckHasLockedResponse> getLockState() {
        return this.request("api/store_app/v3/orderprint/getLockState", null, null,    CheckHasLockedResponse.class);
    }

    /**
     * Pages the print list through the print-specific PrintOrderListRequest rather than the plain
     * PageRequest used by getBackOrderList and getPageOrderNotice.
     */
    public WebTask<PrintOrderListResponse> getPrintOrderList(int page, int size) {
        PrintOrderListRequest request = new PrintOrderListRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/v3/orderprint/getOrderList", request, null, PrintOrderListResponse.class);
    }

    /**
     * Both timestamps are boxed Longs set as given; this method does not check that begin comes
     * before end and does not replace nulls.
     */
    public WebTask<StatisticsPrintResponse> getOrderSummary(Long beginTimeStamp, Long endTimeStamp) {
        StatisticsPrintRequest request = new StatisticsPrintRequest();
        request.setBeginTimeStamp(beginTimeStamp);
        request.setEndTimeStamp(endTimeStamp);
        return this.request("api/store_app/v3/orderprint/getOrderSummary", request, null, StatisticsPrintResponse.class);
    }

    /**
     * The id list goes to the request directly; this method does not itself check for an empty
     * list or for duplicate ids.
     */
    public WebTask<Response> markOrdersPrinted(List<Long> orderIds) {
        PrintedOrderListRequest request = new PrintedOrderListRequest();
        request.setOrderIdList(orderIds);
        return this.request("api/store_app/v3/orderprint/markPrint", request, null, Response.class);
    }

    /**
     * Builds an OperateBackOrderV2Request with exactly the same four fields as
     * operateBackOrderReceive; only the endpoint path differs, so any change to the field set must
     * be made in both methods.
     */
    public WebTask<Response> operateBackOrder(Long productBackOrderId, Integer agree,
                                              Long backAmount, Long backPoint) {
        OperateBackOrderV2Request request = new OperateBackOrderV2Request();
        request.setProductBackOrderId(productBackOrderId);
        request.setAgree(agree);
        request.setBackAmount(backAmount);
        request.setBackPoint(backPoint);
        return this.request("api/store_app/v2/productBack/operateBackOrder", request, null, Response.class);
    }

    /**
     * Same payload as operateBackOrder, sent to the operateBackOrderReceive path instead.
     */
    public WebTask<Response> operateBackOrderReceive(Long productBackOrderId, Integer agree,
                                                     Long backAmount, Long backPoint) {
        OperateBackOrderV2Request request = new OperateBackOrderV2Request();
        request.setProductBackOrderId(productBackOrderId);
        request.setAgree(agree);
        request.setBackAmount(backAmount);
        request.setBackPoint(backPoint);
        return this.request("api/store_app/v2/productBack/operateBackOrderReceive", request, null, Response.class);
    }

    /**
     * applyLock is a plain int that gets no range check here before it is set on ApplyLockRequest.
     */
    public WebTask<Response> operateLock(int applyLock) {
        ApplyLockRequest request = new ApplyLockRequest();
        request.setApplyLock(applyLock);
        return this.request("api/store_app/v3/orderprint/operateLock", request, null, Response.class);
    }


    /**
     * Filters map to differently named request fields: orderStatus to state, orderNo to
     * orderNoSearch, productName to productNameSearch and nickName to userNameSearch. None of them
     * is checked, so null or empty filters reach the setters unchanged.
     */
    public WebTask<OrderPageResponse> getOrderPage(int page, int size, AppOrderStatus orderStatus,
                                                   String orderNo, String productName, String nickName) {
        OrderPageRequest request = new OrderPageRequest();
        request.setPage(page);
        request.setSize(size);
        request.setState(orderStatus);
        request.setOrderNoSearch(orderNo);
        request.setProductNameSearch(productName);
        request.setUserNameSearch(nickName);
        return this.requestUnSingle("api/store_app/order", request, null, OrderPageResponse.class);
    }

    /**
     * Reuses the plain PageRequest like getBackOrderList, but sends it through request rather than
     * requestUnSingle.
     */
    public WebTask<PageOrderNoticeResponse> getPageOrderNotice(int page, int size) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/v2/notice/pageOrderNotice", request, null, PageOrderNoticeResponse.class);
    }

    /**
     * The order id, company name and expressCode travel together in OrderShippRequest; the two
     * strings are set without trimming or empty checks.
     */
    public WebTask<Response> shipOrder(Long orderId, String companyName, String expressCode) {
        OrderShippRequest request = new OrderShippRequest();
        request.setId(orderId);
        request.setCompanyName(companyName);
        request.setExpressCode(expressCode);
        return this.request("api/store_app/order/shipping", request, null, Response.class);
    }
}
