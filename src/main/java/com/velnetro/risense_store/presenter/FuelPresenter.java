package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.FuelPriceCallback;
import com.velnetro.risense_store.contract.LongTripleListener;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;

/**
 * Turns LongTripleListener calls into fuel page and fuel price requests.
 */
public class FuelPresenter implements LongTripleListener {

    private FuelPriceCallback view;

    public FuelPresenter(FuelPriceCallback view) {
        this.view = view;
    }

    @Override
    public void loadFuelPage(Long storeId, Long staffId, Long gunId) {
        // -1 means there is no gun id, and it is sent as null. gunId itself must not be null, or
        // unboxing throws.
        if(gunId.longValue()==-1L){
            gunId=null;
        }
        WebServiceManage.getService(FuelWorkWebService.class)
                .getFuelPageInfo(storeId, staffId, gunId).setCallback(new SCallBack<FuelPageResponse>() {
            @Override
            public void callback(boolean success, String message, FuelPageResponse res) {
                view.onFuelPage(success, message, res);
            }
        });
    }

    @Override
    public void loadFuelPrice(Long fuelInputPrice, Long gunId, int requestCode) {
        WebServiceManage.getService(FuelWorkWebService.class)
                .fuelPagePrice(fuelInputPrice, gunId).setCallback(new SCallBack<FuelPagePriceResponse>() {
            @Override
            public void callback(boolean success, String message, FuelPagePriceResponse res) {
                // requestCode is never sent to the server. It is only handed back alongside the
                // price result.
                view.onFuelPrice(success, message, res, requestCode);
            }
        });
    }
}
