/*
 * Runs three independent product-service queries (fuel recommendations, fuel prices and
 * recommended products) and hands each result to its own view method. The calls share nothing but
 * the view, so they can be issued in any order.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.fuel.FuelPricesResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.FuelRecommendCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;

import app.frame.core.executor.ActivityExecutor;

public class FuelPricePresenter implements ActivityExecutor {
    private FuelRecommendCallback view;

    public FuelPricePresenter(FuelRecommendCallback priceActivity) {
        this.view = priceActivity;
    }

    /**
     * The response type is inferred from getFuelRecommendProduct; the result goes to
     * onFuelRecommendResult.
     */
    public void loadFuelRecommend() {
        WebServiceManage.getService(ProductWebService.class).getFuelRecommendProduct()
                .setCallback((success, msg, data) -> {
                    view.onFuelRecommendResult(success, msg, data);
                });
    }

    public void loadFuelPrices() {
        WebServiceManage.getService(ProductWebService.class).getFuelPrices()
                .setCallback(new SCallBack<FuelPricesResponse>() {
                    @Override
                    public void callback(boolean flag, String msg, FuelPricesResponse fuelPricesResponse) {
                        // Flag, message and prices are passed as received; no null check is made,
                        // even on failure.
                        view.onFuelPricesResult(flag, msg, fuelPricesResponse);
                    }
                });
    }

    /**
     * Calls getRecommendProduct rather than getFuelRecommendProduct and reports to
     * onRecommendProductResult, so the two recommendation results never overwrite each other in
     * the view.
     */
    public void loadRecommendProducts() {
        WebServiceManage.getService(ProductWebService.class).getRecommendProduct()
                .setCallback((success, msg, data) -> {
                    view.onRecommendProductResult(success, msg, data);
                });
    }
}
