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

    public void loadStaffGunList(long staffId){
        // Requests fuelStaffGunList for staffId and reports it through onOilGunList.
        WebServiceManage.getService(FuelManageWebService.class).fuelStaffGunList(staffId).setCallback((success, message, data) -> {
            view.onOilGunList(success, message, data);
        });
    }

    public void loadStaffList(int status){
        // Requests fuelStaffList. status is echoed to onStaffList so the view knows which request
        // returned.
        WebServiceManage.getService(FuelManageWebService.class).fuelStaffList(status).setCallback((success, message, data) -> {
            view.onStaffList(success, message, data, status);
        });
    }

    public void assignStaff(long staffId, String staffShowName, List<Long> guns){
        // The guns list is passed on as given, after staffId and staffShowName in the same order.
        WebServiceManage.getService(FuelManageWebService.class).updateStaffGunList(staffId, staffShowName, guns).setCallback((success, message, data) -> {
            view.onOilGunAck(success, message, data);
        });
    }
}
