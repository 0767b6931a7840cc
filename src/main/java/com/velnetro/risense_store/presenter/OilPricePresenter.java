/*
 * Manages fuel prices by listing, reading, updating and deleting them. Each operation is a
 * FuelManageWebService request whose reply goes to its own OilPriceCallback method. Nothing is
 * cached, so after an update or delete, fresh values come only from calling loadOilPriceTypes or
 * loadOilPriceInfo again.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.FuelType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OilPriceCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * OilPricePresenter - 油价Presenter
 */
public class OilPricePresenter implements ActivityExecutor {
    private OilPriceCallback view;

    public OilPricePresenter(OilPriceCallback view) {
        this.view = view;
    }

    public void deleteOilPrice(long oilTypeId){
        // Sends deleteFuelPrice for oilTypeId. The result arrives at onOilDone.
        WebServiceManage.getService(FuelManageWebService.class).deleteFuelPrice(oilTypeId).setCallback((success, message, data) -> {
            view.onOilDone(success, message, data);
        });
    }

    /**
     * All prices and giftPoint are passed as given, nulls included, alongside the fuel type and
     * discount in the same order. No unit conversion or check is done here.
     */
    public void updateOilPrice(long oilTypeId, FuelType fuelType, Long marketPrice, Long sitePrice, Long minPrice, Long giftPoint, int discount){
        WebServiceManage.getService(FuelManageWebService.class).updateFuelPrice(oilTypeId, fuelType, marketPrice, sitePrice, minPrice, giftPoint, discount).setCallback((success, message, data) -> {
            // The reply goes to onOilAck, a different callback from the onOilDone used by deletes,
            // so the view can tell the two apart.
            view.onOilAck(success, message, data);
        });
    }

    public void loadOilPriceInfo(long oilTypeId){
        // Fetches fuelPriceInfo for oilTypeId and forwards the whole response.
        WebServiceManage.getService(FuelManageWebService.class).fuelPriceInfo(oilTypeId).setCallback((success, message, data) -> {
            view.onOilPriceInfo(success, message, data);
        });
    }

    /**
     * Loads the full price list with no filter; the result goes to onOilPriceList.
     */
    public void loadOilPriceTypes(){
        WebServiceManage.getService(FuelManageWebService.class).fuelPriceList().setCallback((success, message, data) -> {
            view.onOilPriceList(success, message, data);
        });
    }
}
