/*
 * Fetches IoT report lists. The caller builds the IotReportRequest, and it is passed as is to the
 * inherited requestUnSingle helper with a null third argument.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.iot_report.IotReportRequest;
import com.cytaza.server.packet.store.response.iot_report.StoreIotReportV3Res;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class IotReportWebService extends BaseWebService {
    public WebTask<StoreIotReportV3Res> reportList(IotReportRequest request) {
        return requestUnSingle("api/store_app/v3/iotReport/reportList", request, null, StoreIotReportV3Res.class);
    }
}
