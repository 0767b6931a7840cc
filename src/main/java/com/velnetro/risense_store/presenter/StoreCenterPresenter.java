/*
 * Drives the store centre screen through the four NavigationCallback methods. Each starts one
 * StoreWebService request and passes the reply to a different StoreInfoCallback method: onHome
 * loads the centre page, onBack the business-hours status, onNext the withdraw check and onClose
 * today's board. The presenter keeps no state between them.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.store.GetStoreYyStatusV3Res;
import com.cytaza.server.packet.store.response.store.TodayBoardResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.NavigationCallback;
import com.velnetro.risense_store.contract.StoreInfoCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

/**
 * StoreCenterPresenter - 店铺中心Presenter
 */
public class StoreCenterPresenter implements NavigationCallback {
    private StoreInfoCallback view;

    public StoreCenterPresenter(StoreInfoCallback view) {
        this.view = view;
    }

    @Override
    public void onHome(){
        WebServiceManage.getService(StoreWebService.class).getStoreCenterPage().setCallback((success, message, data) -> {
            view.onStoreCenterInfo(success, message, data);
        });
    }

    @Override
    public void onBack(){
        WebServiceManage.getService(StoreWebService.class).getStoreYyStatus().setCallback(new SCallBack<GetStoreYyStatusV3Res>() {
            @Override
            public void callback(boolean success, String message, GetStoreYyStatusV3Res data) {
                view.onBusinessHoursStatus(success, message, data);
            }
        });
    }

    @Override
    public void onNext(){
        WebServiceManage.getService(StoreWebService.class).checkWithdraw().setCallback((success, message, data) -> {
            view.onWithdrawCheck(success, message, data);
        });
    }

    @Override
    public void onClose(){
        WebServiceManage.getService(StoreWebService.class).getTodayBoard().setCallback(new SCallBack<TodayBoardResponse>() {
            @Override
            public void callback(boolean success, String message, TodayBoardResponse data) {
                // This is the only method that tightens success: a reply that succeeds but carries
                // no TodayBoardResponse reaches the view as a failure. So onTodayBoard can read
                // data whenever the flag is true; for example, success true with data null gives
                // false.
                view.onTodayBoard((success && data != null), message, data);
            }
        });
    }
}
