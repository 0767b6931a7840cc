package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OilGunCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

import java.util.List;

/**
 * OilGunPresenter2 - 油枪Presenter
 */
public class OilGunPresenter2 implements ActivityExecutor {
    private OilGunCallback view;

    public OilGunPresenter2(OilGunCallback view) {
        this.view = view;
    }

    public void loadStaffList(long param1){
        // Requests fuelStaffGunList for param1 and reports it through onOilGunList.
        WebServiceManage.getService(FuelManageWebService.class).fuelStaffGunList(param1).setCallback((success, message, data) -> {
            view.onOilGunList(success, message, data);
        });
    }

    public void loadOilGunList(int param1){
        // Requests fuelStaffList. param1 is echoed to onStaffList so the view knows which request
        // returned.
        WebServiceManage.getService(FuelManageWebService.class).fuelStaffList(param1).setCallback((success, message, data) -> {
            view.onStaffList(success, message, data, param1);
        });
    }

    public void assignStaff(long param1, String param2, List<Long> guns){
        // The guns list is passed on as given, after param1 and param2 in the same order.
        WebServiceManage.getService(FuelManageWebService.class).updateStaffGunList(param1, param2, guns).setCallback((success, message, data) -> {
            view.onOilGunAck(success, message, data);
        });
    }
}
