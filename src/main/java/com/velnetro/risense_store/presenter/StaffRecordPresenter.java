/*
 * Reads staff fuelling records at three levels through FuelManageWebService: a summary over a time
 * range, one staff member's orders page by page, and the detail of one record. Each reply goes to
 * its own OilWorkRecordCallback method, and the methods share nothing but the view.
 */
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

    public void loadStaffRecordDetail(long recordId){
        // Loads the detail for recordId through staffOrderDetail.
        WebServiceManage.getService(FuelManageWebService.class).staffOrderDetail(recordId).setCallback((success, message, data) -> {
            view.onStaffRecordDetail(success, message, data);
        });
    }

    /**
     * staffId, page, size and both timestamps go to staffOrderList unchanged and in this order.
     * The range is not checked here, so a begin time later than the end time is sent as is.
     */
    public void loadSingleStaffRecord(long staffId, int page, int size, long beginTimeStamp, long endTimeStamp){
        WebServiceManage.getService(FuelManageWebService.class).staffOrderList(staffId, page, size, beginTimeStamp, endTimeStamp).setCallback((success, message, data) -> {
            view.onSingleStaffRecord(success, message, data);
        });
    }

    public void loadStaffWorkRecord(long beginTimeStamp, long endTimeStamp){
        // Both times go to summaryList unchanged, and the result reaches onOilWorkRecord.
        WebServiceManage.getService(FuelManageWebService.class).summaryList(beginTimeStamp, endTimeStamp).setCallback((success, message, data) -> {
            view.onOilWorkRecord(success, message, data);
        });
    }
}
