package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.OilWorkRecordCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * StaffRecordPresenter - 员工记录Presenter
 */
public class StaffRecordPresenter implements ActivityExecutor {
    private OilWorkRecordCallback view;

    public StaffRecordPresenter(OilWorkRecordCallback view) {
        this.view = view;
    }

    public void loadStaffRecordDetail(long param1){
        // Loads the detail for param1 through staffOrderDetail.
        WebServiceManage.getService(FuelManageWebService.class).staffOrderDetail(param1).setCallback((success, message, data) -> {
            view.onStaffRecordDetail(success, message, data);
        });
    }

    public void loadSingleStaffRecord(long param1, int param2, int param3, long param4, long param5){
        // All five arguments go to staffOrderList in the same order.
        WebServiceManage.getService(FuelManageWebService.class).staffOrderList(param1, param2, param3, param4, param5).setCallback((success, message, data) -> {
            view.onSingleStaffRecord(success, message, data);
        });
    }

    public void loadStaffWorkRecord(long param1, long param2){
        // Both ids go to summaryList unchanged, and the result reaches onOilWorkRecord.
        WebServiceManage.getService(FuelManageWebService.class).summaryList(param1, param2).setCallback((success, message, data) -> {
            view.onOilWorkRecord(success, message, data);
        });
    }
}
