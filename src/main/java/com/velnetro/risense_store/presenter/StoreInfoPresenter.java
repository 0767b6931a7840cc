/*
 * Fetches the current store's info through getMyStoreInfo, which takes no arguments, and relays
 * the success flag, message and MyStoreInfoNewV3Response to the MyStoreInfoCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.MyStoreInfoCallback;
import com.velnetro.risense_store.repertory.webservice.service.StoreWebService;

import app.frame.core.executor.ActivityExecutor;

public class StoreInfoPresenter implements ActivityExecutor {

    private MyStoreInfoCallback view;

    public StoreInfoPresenter(MyStoreInfoCallback view) {
        this.view = view;
    }

    /**
     * Each call sends a new request; nothing is cached, so calling it again reloads the data.
     */
    public void loadStoreInfo() {
        WebServiceManage.getService(StoreWebService.class)
                .getMyStoreInfo().setCallback(new SCallBack<MyStoreInfoNewV3Response>() {
            @Override
            public void callback(boolean success, String message, MyStoreInfoNewV3Response res) {
                view.onMyStoreInfo(success, message, res);
            }
        });
    }
}
