/*
 * Fetches work history for one month: getListHistory puts month and year into a ListHistoryRequest
 * and sends it to the v2 work list path held in listPath, passing null values through unchecked.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.v2.work.ListHistoryRequest;
import com.cytaza.server.packet.store.response.v2.work.ListHistoryResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class WorkListWebService extends BaseWebService {
    private String listPath = "api/store_app/v2/work/list";

    public WebTask<ListHistoryResponse> getListHistory(Integer month, Integer year) {
        ListHistoryRequest request = new ListHistoryRequest();

        request.setMonth(month);
        request.setYear(year);

        return request(listPath, request, null, ListHistoryResponse.class);
    }
}
