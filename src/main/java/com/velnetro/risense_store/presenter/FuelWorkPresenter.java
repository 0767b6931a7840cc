/*
 * Loads one page of fuel work records through FuelWorkWebService.pageWorkFuel and forwards the
 * PageWorkFuelResponse to a WorkFuelCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.WorkFuelCallback;
import com.velnetro.risense_store.repertory.webservice.service.FuelWorkWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * FuelWorkPresenter - 加油工作Presenter
 */
public class FuelWorkPresenter implements ActivityExecutor {
    private WorkFuelCallback view;

    public FuelWorkPresenter(WorkFuelCallback view) {
        this.view = view;
    }

    /**
     * id, pageNo and pageSize go to pageWorkFuel unchanged and in that order. No range check is
     * made here, so page numbering follows whatever the service expects.
     */
    public void loadFuelWorkPage(Long id, int pageNo, int pageSize){
        WebServiceManage.getService(FuelWorkWebService.class).pageWorkFuel(id, pageNo, pageSize).setCallback(new SCallBack<PageWorkFuelResponse>() {
            @Override
            public void callback(boolean success, String message, PageWorkFuelResponse data) {
                // The response reaches onWorkFuelPage along with success, so the view gets data
                // whatever the flag says.
                view.onWorkFuelPage(success, message, data);
            }
        });
    }
}
