/*
 * Wraps the shift and fueling-page endpoints for fuel staff: checking, starting and ending a work
 * shift, paging one shift's fuel records, paging fuel orders, and fetching fueling-page info and
 * prices. Paths live in fields, except for fuelOrderPage's literal. Each method fills a packet and
 * passes the path, the packet, a null third argument and the response class to the inherited
 * helper. The same helper is shared by all of them, except fuelOrderPage, which uses
 * requestUnSingle.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.common.Request;
import com.cytaza.server.packet.store.request.v2.fuel.FuelPagePriceRequest;
import com.cytaza.server.packet.store.request.v2.fuel.GetFuelInfoRequest;
import com.cytaza.server.packet.store.request.v2.work.PageOneWorkRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.fuel.FuelOrderPageResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;
import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;
import com.cytaza.server.packet.store.response.work.CheckWorkResponse;
import com.cytaza.server.packet.store.response.work.OffWorkRes;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class FuelWorkWebService extends BaseWebService {

    private String fuelPageInfoUrl = "api/store_app/v2/fuel/getFuelPageInfo";

    private String checkWorkUrl = "api/store_app/v2/work/check";

    private String onWorkUrl = "api/store_app/v2/work/onWork";

    private String offWorkUrl = "api/store_app/v2/work/offWork";

    private String checkOnesUrl = "api/store_app/v2/work/checkOnes";

    private String fuelPagePriceUrl = "api/store_app/v2/fuel/fuelPagePriceInfo";

    /**
     * checkWork, onWork and offWork send an empty Request packet rather than null, unlike the
     * body-less calls in the other services.
     */
    public WebTask<CheckWorkResponse> checkWork() {
        Request request = new Request();
        return request(this.checkWorkUrl, request, null, CheckWorkResponse.class);
    }

    /**
     * Posts to checkOnesUrl with the shift id and paging; workId is a boxed Long, so a null is
     * passed straight to the packet.
     */
    public WebTask<PageWorkFuelResponse> pageWorkFuel(Long workId, int page, int size) {
        PageOneWorkRequest pageOneWorkRequest = new PageOneWorkRequest();
        pageOneWorkRequest.setWorkId(workId);
        pageOneWorkRequest.setPage(page);
        pageOneWorkRequest.setSize(size);
        return request(this.checkOnesUrl, pageOneWorkRequest, null, PageWorkFuelResponse.class);
    }

    /**
     * Goes through requestUnSingle and an unversioned path, unlike the other methods in this
     * class.
     */
    public WebTask<FuelOrderPageResponse> fuelOrderPage(int page, int size) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSize(size);
        return requestUnSingle("api/store_app/fuel/fuelOrderPage", pageRequest, null, FuelOrderPageResponse.class);
    }

    /**
     * Sends the entered fuel amount together with the gun id, so the price comes back for that
     * gun's fuel.
     */
    public WebTask<FuelPagePriceResponse> fuelPagePrice(Long fuelInputPrice, Long gunId) {
        FuelPagePriceRequest fuelPagePriceRequest = new FuelPagePriceRequest();
        fuelPagePriceRequest.setFuelInputPrice(fuelInputPrice);
        fuelPagePriceRequest.setGunId(gunId);
        return request(this.fuelPagePriceUrl, fuelPagePriceRequest, null, FuelPagePriceResponse.class);
    }

    /**
     * The store, staff and gun ids are all boxed, and any of them may reach the packet as null.
     */
    public WebTask<FuelPageResponse> getFuelPageInfo(Long storeId, Long staffId, Long gunId) {
        GetFuelInfoRequest fuelInfoRequest = new GetFuelInfoRequest();
        fuelInfoRequest.setStoreId(storeId);
        fuelInfoRequest.setStaffId(staffId);
        fuelInfoRequest.setGunId(gunId);
        return request(this.fuelPageInfoUrl, fuelInfoRequest, null, FuelPageResponse.class);
    }

    /**
     * Returns OffWorkRes, while onWork returns a plain Response.
     */
    public WebTask<OffWorkRes> offWork() {
        Request request = new Request();
        return request(this.offWorkUrl, request, null, OffWorkRes.class);
    }

    public WebTask<Response> onWork() {
        Request request = new Request();
        return request(this.onWorkUrl, request, null, Response.class);
    }
}
