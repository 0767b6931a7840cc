/*
 * Controls and lists IoT devices, car washers and water orders for the store app. The v2 iot
 * endpoints go through request, while the car washer endpoints and the water order page go through
 * requestUnSingle. Both calls take the same path, request, null and response-class arguments and
 * return a WebTask. Paging methods build a PageRequest, or a PageErrorV2Request when a device id
 * narrows the list, and command methods send a single id. No state is kept, so the calls are
 * independent of each other.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.bean.response.PageWaterOrderResponse;
import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.v2.iot.IotIdRequest;
import com.cytaza.server.packet.store.request.v2.iot.PageErrorV2Request;
import com.cytaza.server.packet.store.request.washer.CarWasherRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotErrorPageV2Response;
import com.cytaza.server.packet.store.response.v2.iot.IotInfoResponse;
import com.cytaza.server.packet.store.response.v2.iot.IotPageV2Response;
import com.cytaza.server.packet.store.response.washer.GetWasherListResponse;
import com.cytaza.server.packet.store.response.washer.WashOrderPageResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class IotService extends BaseWebService {

    public WebTask<Response> emergencyStop(Long iotId) {
        IotIdRequest idRequest = new IotIdRequest();
        idRequest.setIotId(iotId);
        // Only the device id is sent, and the reply is a bare Response with no device data.
        return this.request("api/store_app/v2/iot/emergencyStop", idRequest, null, Response.class);
    }

    public WebTask<GetWasherListResponse> getWasherList(int page, int size) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        // Uses requestUnSingle rather than request, as do the other car washer and water order
        // calls here.
        return this.requestUnSingle("api/store_app/carWasher/getListPage", request, null, GetWasherListResponse.class);
    }


    public WebTask<WashOrderPageResponse> getWashOrderList(int page, int size) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.requestUnSingle("api/store_app/carWasher/getOrderListPage", request, null, WashOrderPageResponse.class);
    }

    public WebTask<IotInfoResponse> getIotInfo(Long iotId) {
        IotIdRequest idRequest = new IotIdRequest();
        idRequest.setIotId(iotId);
        return this.request("api/store_app/v2/iot/iotInfo", idRequest, null, IotInfoResponse.class);
    }


    /**
     * page and size are Integer here, unlike the int parameters of the other paging methods, so a
     * caller can pass null.
     */
    public WebTask<IotPageV2Response> getIotPage(Integer page,Integer size) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSize(size);
        return this.request("api/store_app/v2/iot/pageAll", pageRequest, null, IotPageV2Response.class);
    }


    public WebTask<IotErrorPageV2Response> getIotErrorPage(Long iotId, int page, int size) {
        // The device id and the paging values travel together in one request object.
        PageErrorV2Request request = new PageErrorV2Request();
        request.setIotId(iotId);
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/v2/iot/pageError", request, null, IotErrorPageV2Response.class);
    }


    public WebTask<PageWaterOrderResponse> getWaterOrderPage(int page, int size) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSize(size);
        // Uses requestUnSingle, like the car washer calls, even though the path sits under v2.
        return this.requestUnSingle("api/store_app/v2/order/pageWaterOrder", pageRequest, null, PageWaterOrderResponse.class);
    }


    /**
     * Takes a primitive long, so a null id from a boxed caller throws on unboxing before any
     * request is built.
     */
    public WebTask<Response> tunnelEnter(long carWasherId){
        CarWasherRequest request = new CarWasherRequest();
        request.setCarWasherId(carWasherId);
        return  this.requestUnSingle("api/store_app/carWasher/tunnelEnter",request,null,Response.class);
    }

    /**
     * Builds the same single-id request as tunnelEnter and differs only in the path.
     */
    public WebTask<Response> tunnelReset(long carWasherId){
        CarWasherRequest request = new CarWasherRequest();
        request.setCarWasherId(carWasherId);
        return  this.requestUnSingle("api/store_app/carWasher/tunnelReset",request,null,Response.class);
    }
}
