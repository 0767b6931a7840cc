/*
 * Requests the order summary for a time range and forwards the result to the
 * StatisticsPrintCallback given at construction.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import com.cytaza.server.packet.store.response.statistics_print.StatisticsPrintResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.repertory.webservice.service.OrderWebService;

import app.frame.core.executor.ActivityExecutor;

class StatisticsPrintPresenter implements ActivityExecutor {

    private StatisticsPrintCallback view;

    public StatisticsPrintPresenter(StatisticsPrintCallback callback){
        view = callback;
    }

    /**
     * Success is reported only when the call succeeded and a response object arrived, so a true
     * flag means the response is non-null; the message is forwarded either way.
     */
    public void fetchStatistics(Long beginTime, Long endTime){

        WebServiceManage.getService(OrderWebService.class).getOrderSummary(beginTime, endTime)
                .setCallback(new SCallBack<StatisticsPrintResponse>() {

            @Override
            public void callback(boolean isSuccess, String msg, StatisticsPrintResponse object) {

                boolean flag = isSuccess && object != null;
                view.onResult(flag, msg, object);
            }
        });

    }
}
