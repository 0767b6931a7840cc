/*
 * Reloads shop manager information from StoreWebService each time reset is called and gives the
 * reply to a ShopInfoCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.ResetCallback;
import com.velnetro.risense_store.contract.ShopInfoCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

/**
 * ShopInfoPresenter - 商店信息Presenter
 */
public class ShopInfoPresenter implements ResetCallback {
    private ShopInfoCallback view;

    public ShopInfoPresenter(ShopInfoCallback view) {
        this.view = view;
    }

    @Override
    public void reset(){
        // reset takes no input; every call sends a fresh getShopManagerInfo request, and nothing
        // is cached between calls.
        WebServiceManage.getService(StoreWebService.class).getShopManagerInfo().setCallback((success, message, data) -> {
            view.onShopInfo(success, message, data);
        });
    }
}
