/*
 * Reads a membership card's detail and updates its remark through the membership service,
 * reporting each outcome to the view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.VipDetailCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

public class MembershipCardPresenter implements ActivityExecutor {
    /**
     * Declared final, so the view is fixed once the constructor runs.
     */
    private final VipDetailCallback view;

    public MembershipCardPresenter(VipDetailCallback callback) {
        this.view = callback;
    }

    /**
     * Requests the whole card detail with getDetail; the view receives it through onVipDetail.
     */
    public void loadBalance(Long vipCardId) {
        WebServiceManage.getService(MembershipWebService.class)
                .getDetail(vipCardId)
                .setCallback((success, msg, data) -> {
                    view.onVipDetail(success, msg, data);
                });
    }

    /**
     * The remark is sent as given. The update result goes to onVipUpdated, a separate method from
     * the detail callback, so the view can tell an edit's outcome from a load.
     */
    public void modifyCardRemark(Long vipCardId, String remark) {
        WebServiceManage.getService(MembershipWebService.class)
                .updateRemark(vipCardId, remark)
                .setCallback((success, msg, data) -> {
                    view.onVipUpdated(success, msg, data);
                });
    }
}
