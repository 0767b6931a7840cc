/*
 * Binds and queries virtual cards through VirtualCardService, each call passing id and cardId in
 * that order and reporting to a VirtualCardCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.VirtualCardCallback;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardService;

import app.frame.core.executor.ActivityExecutor;

/**
 * VirtualCardPresenter2 - 虚拟卡Presenter
 */
public class VirtualCardPresenter2 implements ActivityExecutor {
    private VirtualCardCallback view;

    public VirtualCardPresenter2(VirtualCardCallback view) {
        this.view = view;
    }

    public void bindVirtualCard(Long id, String cardId){
        WebServiceManage.getService(VirtualCardService.class).useVirtualCard(id, cardId).setCallback((success, message, data) -> {
            // Binding reports only success and message through onVirtualCardFailed, for success as
            // well as failure; the reply data is dropped.
            view.onVirtualCardFailed(success, message);
        });
    }

    public void queryVirtualCard(Long id, String cardId){
        WebServiceManage.getService(VirtualCardService.class).getVirtualCardInfo(id, cardId).setCallback((success, message, data) -> {
            // The query forwards the card data to onVirtualCard along with the flag and message.
            view.onVirtualCard(success, message, data);
        });
    }
}
