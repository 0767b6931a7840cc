/*
 * Requests the express-company list from the system service and forwards the flag, message and
 * result to the view unchanged.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.ExpressCompanyCallback;
import com.velnetro.risense_store.contract.SyncCallback;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

/**
 * 物流公司请求
 */
public class ExpressCompanyPresenter implements SyncCallback {

    /**
     * Each loadExpressCompanies makes one fresh request; nothing is cached between calls.
     */
    private ExpressCompanyCallback view;

    public ExpressCompanyPresenter(ExpressCompanyCallback v) {
        this.view = v;
    }

    @Override
    public void loadExpressCompanies() {
        // The lambda is the whole callback: b is the success flag, s the message, res the
        // response, passed on for both outcomes.
        WebServiceManage.getService(SystemWebService.class).getExpressCompanies().setCallback((b,s,res)->{
            view.onExpressCompanies(b,s,res);
        });
    }
}
