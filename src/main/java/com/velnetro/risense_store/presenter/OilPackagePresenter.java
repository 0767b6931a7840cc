/*
 * Manages fuel packages through the fuel-manage service (list, detail, update and delete), each
 * request mapped to its own view callback. No state is kept between calls, so after a delete or
 * update the view gets a fresh list only if loadOilPackageList is called again.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OilPackageCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

public class OilPackagePresenter implements ActivityExecutor {
    private OilPackageCallback view;

    public OilPackagePresenter(OilPackageCallback actionView) {
        this.view = actionView;
    }

    /**
     * The delete outcome goes to onOilPackageAction; the list is not reloaded here.
     */
    public void deleteOilPackage(long packageId) {
        WebServiceManage.getService(FuelManageWebService.class).deletePackage(packageId)
                .setCallback((success, msg, data) -> {
                    view.onOilPackageAction(success, msg, data);
                });
    }

    /**
     * Detail for one package goes to onOilPackage, separate from onOilPackageList.
     */
    public void loadOilPackageDetail(long packageId) {
        WebServiceManage.getService(FuelManageWebService.class).packageInfo(packageId)
                .setCallback((success, msg, data) -> {
                    view.onOilPackage(success, msg, data);
                });
    }

    public void loadOilPackageList() {
        WebServiceManage.getService(FuelManageWebService.class).packageList()
                .setCallback((success, msg, data) -> {
                    view.onOilPackageList(success, msg, data);
                });
    }

    /**
     * Name and amount are sent with the package id; amount is a primitive long, so it can never be
     * null. The reply arrives at onOilPackageResult.
     */
    public void updateOilPackage(long packageId, String name, long amount) {
        WebServiceManage.getService(FuelManageWebService.class).updatePackage(packageId, name, amount)
                .setCallback((success, msg, data) -> {
                    view.onOilPackageResult(success, msg, data);
                });
    }
}
