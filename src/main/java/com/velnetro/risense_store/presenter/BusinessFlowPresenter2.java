/*
 * Queries a page of business flow records from BusinessFlowService and hands the reply to a
 * BusinessFlowSingleCallback view.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.BusinessFlowSingleCallback;
import com.velnetro.risense_store.repertory.webservice.service.BusinessFlowService;

import app.frame.core.executor.ActivityExecutor;

import java.util.List;

/**
 * BusinessFlowPresenter2 - Business Flow Presenter
 */
public class BusinessFlowPresenter2 implements ActivityExecutor {
    private BusinessFlowSingleCallback view;

    public BusinessFlowPresenter2(BusinessFlowSingleCallback view) {
        this.view = view;
    }

    public void queryBusinessFlow(String keyword, String date, String shift, Integer orderType, List<Integer> orderStatus, List<Integer> payType, Integer pageNum, Integer pageSize) {
        // The service takes the arguments in a different order from this method: keyword,
        // orderType, payType, date, shift, pageNum, pageSize, then orderStatus. The reordering
        // happens only here, so callers use the method's own order.
        WebServiceManage.getService(BusinessFlowService.class).getRangeList(keyword, orderType, payType, date, shift, pageNum, pageSize, orderStatus)
             .setCallback((success, message, data) -> {
                 view.onBusinessFlow(success, message, data);
             });
    }
}
