/*
 * Requests one page of balance-edit records for a membership card and reports that page to the
 * view given at construction.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.membership.ModifyBalanceRecordResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.BalanceRecordCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

public class BalanceRecordPresenter implements ActivityExecutor {
    private BalanceRecordCallback view;

    public BalanceRecordPresenter(BalanceRecordCallback view) {
        this.view = view;
    }

    /**
     * Page and size go to getBalanceEditList as given, with no range check.
     */
    public void loadBalanceRecords(Long vipCardId, int page, int size) {
        WebServiceManage.getService(MembershipWebService.class)
                .getBalanceEditList(vipCardId, page, size)
                .setCallback(new SCallBack<ModifyBalanceRecordResponse>() {
                    @Override
                    public void callback(boolean flag, String msg, ModifyBalanceRecordResponse modifyBalanceRecordResponse) {
                        // Success is reported only when the flag is true and a response object
                        // arrived. For example, a true flag with a null body reaches the view as
                        // false, so a true flag always comes with a record response to read.
                        view.onBalanceRecord(flag && modifyBalanceRecordResponse != null, msg, modifyBalanceRecordResponse);
                    }
                });
    }
}
