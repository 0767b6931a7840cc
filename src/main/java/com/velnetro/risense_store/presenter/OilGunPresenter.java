/*
 * Manages fuel guns through the fuel-manage service: listing them, reading one gun, updating its
 * name and fuel type, and deleting it. Each operation reports to its own view callback, so a
 * delete, an edit and a reload arrive as separate events the view must reconcile.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.FuelType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OilGunCallback2;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

public class OilGunPresenter implements ActivityExecutor {
    private OilGunCallback2 view;

    public OilGunPresenter(OilGunCallback2 actionView) {
        this.view = actionView;
    }

    /**
     * Deletion reports to onOilGunAction, not to the list callback. Refreshing the list afterwards
     * is up to the caller.
     */
    public void deleteOilGun(long gunId) {
        WebServiceManage.getService(FuelManageWebService.class).deleteGun(gunId)
                .setCallback((success, msg, data) -> {
                    view.onOilGunAction(success, msg, data);
                });
    }


    public void loadOilGunList() {
        WebServiceManage.getService(FuelManageWebService.class).gunList()
                .setCallback((success, msg, data) -> {
                    view.onOilGunList(success, msg, data);
                });
    }

    /**
     * The single-gun info goes to onOilGun, kept apart from the list callback.
     */
    public void loadOilGunSummary(long gunId) {
        WebServiceManage.getService(FuelManageWebService.class).getGunInfo(gunId)
                .setCallback((success, msg, data) -> {
                    view.onOilGun(success, msg, data);
                });
    }

    /**
     * Name and fuel type are sent for the given gun id; the outcome goes to onOilGunResult rather
     * than onOilGun.
     */
    public void saveOilGun(long gunId, String name, FuelType fuelType) {
        WebServiceManage.getService(FuelManageWebService.class).updateGunInfo(gunId, name, fuelType)
                .setCallback((success, msg, data) -> {
                    view.onOilGunResult(success, msg, data);
                });

    }
}
