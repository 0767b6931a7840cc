package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.FuelPriceCallback;
import com.velnetro.risense_store.contract.LongTripleListener;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;

/**
 * Turns long-triple events into fuel page and fuel price requests.
 */
public class FuelPresenter implements LongTripleListener {

    private FuelPriceCallback view;

    public FuelPresenter(FuelPriceCallback view) {
        this.view = view;
    }

    @Override
    public void onLongTriple(Long id1, Long id2, Long id3) {
        // -1 means there is no third id, and it is sent as null. id3 itself must not be null, or
        // unboxing throws.
        if(id3.longValue()==-1L){
            id3=null;
        }
        WebServiceManage.getService(FuelWorkWebService.class)
                .getFuelPageInfo(id1, id2, id3).setCallback(new SCallBack<FuelPageResponse>() {
            @Override
            public void callback(boolean success, String message, FuelPageResponse res) {
                view.onFuelPage(success, message, res);
            }
        });
    }

    @Override
    public void onLongTripleWithCount(Long storeId, Long id1, int count) {
        WebServiceManage.getService(FuelWorkWebService.class)
                .fuelPagePrice(storeId, id1).setCallback(new SCallBack<FuelPagePriceResponse>() {
            @Override
            public void callback(boolean success, String message, FuelPagePriceResponse res) {
                // count is never sent to the server. It is only handed back alongside the price
                // result.
                view.onFuelPrice(success, message, res, count);
            }
        });
    }
}
