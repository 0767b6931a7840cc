/*
 * Lists all staff and switches a staff member's online status through FuelManageWebService,
 * passing each reply to a StaffCallback view. The two requests are independent; after a status
 * change, the list is refreshed only if loadStaffListAll is called again.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.StaffCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelManageWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * StaffPresenter2 - 员工Presenter
 */
public class StaffPresenter2 implements ActivityExecutor {
    private StaffCallback view;

    public StaffPresenter2(StaffCallback view) {
        this.view = view;
    }

    /**
     * staffList takes no filter, so every call asks for the whole list; the result goes to
     * onStaffListLoaded.
     */
    public void loadStaffListAll(){
        WebServiceManage.getService(FuelManageWebService.class).staffList().setCallback((success, message, data) -> {
            view.onStaffListLoaded(success, message, data);
        });
    }

    public void changeStaffOnline(long staffId, int status){
        // Sends staffOnlineChange with staffId and status and reports through onStaffAck.
        WebServiceManage.getService(FuelManageWebService.class).staffOnlineChange(staffId, status).setCallback((success, message, data) -> {
            view.onStaffAck(success, message, data);
        });
    }
}
