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

    public void loadOilPrice(long param1){
        // Sends deleteFuelPrice for the id param1. The result arrives at onOilDone.
        WebServiceManage.getService(FuelManageWebService.class).deleteFuelPrice(param1).setCallback((success, message, data) -> {
            view.onOilDone(success, message, data);
        });
    }

    public void queryOilPriceList(long id, FuelType param2, Long price1, Long price2, Long price3, Long price4, int param4){
        // The arguments go to updateFuelPrice in the same order. Any of the four boxed prices may
        // be null and is passed on unchanged.
        WebServiceManage.getService(FuelManageWebService.class).updateFuelPrice(id, param2, price1, price2, price3, price4, param4).setCallback((success, message, data) -> {
            view.onOilAck(success, message, data);
        });
    }

    public void loadOilPriceInfo(long param1){
        // Fetches fuelPriceInfo for param1 and forwards the whole response.
        WebServiceManage.getService(FuelManageWebService.class).fuelPriceInfo(param1).setCallback((success, message, data) -> {
            view.onOilPriceInfo(success, message, data);
        });
    }

    public void loadOilPriceTypes(){
        WebServiceManage.getService(FuelManageWebService.class).fuelPriceList().setCallback((success, message, data) -> {
            view.onOilPriceList(success, message, data);
        });
    }
}
