/*
 * Reads business flow records through three v3 operateflow endpoints: one record by id, a filtered
 * list over a time range, and a keyword search. Each method copies its arguments into a request
 * object and returns the WebTask from the inherited request call. BusinessFlowSearchRequest serves
 * both the detail lookup and the search, and each of those methods sets only the fields it needs.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.businessflow.BusinessFlowRequest;
import com.cytaza.server.packet.store.request.businessflow.BusinessFlowSearchRequest;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowDetailResponse;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowResponse;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowSearchResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class BusinessFlowService extends BaseWebService {


    public WebTask<BusinessFlowDetailResponse> getFlowDetail(long flowId) {
        // Only flowId is set on the shared search request; keyword, search type and paging keep
        // whatever defaults the request class gives them.
        BusinessFlowSearchRequest req = new BusinessFlowSearchRequest();
        req.setFlowId(flowId);
        return this.request("api/store_app/v3/operateflow/getDetail", req, null, BusinessFlowDetailResponse.class);
    }

    public WebTask<BusinessFlowResponse> getRangeList(String flowType,
                                               Integer payment,
                                               List<Integer> sceneList,
                                               String flowBeginTime,
                                               String flowEndTime,
                                               Integer page,
                                               Integer size,
                                               List<Integer> typeList) {
        // All eight filters are copied unchanged. Null Integers or lists therefore reach the
        // request as nulls, and the time bounds stay strings in whatever format the caller
        // supplies.
        BusinessFlowRequest req = new BusinessFlowRequest();
        req.setFlowType(flowType);
        req.setPayment(payment);
        req.setSceneList(sceneList);
        req.setFlowBeginTime(flowBeginTime);
        req.setFlowEndTime(flowEndTime);
        req.setPage(page);
        req.setSize(size);
        req.setTypeList(typeList);
        return this.request("/api/store_app/v3/operateflow/getRangeList", req, null, BusinessFlowResponse.class);
    }

    public WebTask<BusinessFlowSearchResponse> search(String type, String keyword, int page, int size) {
        // type is stored as searchType. page and size are primitives here, so unlike in
        // getRangeList they can never be null.
        BusinessFlowSearchRequest req = new BusinessFlowSearchRequest();
        req.setSearchType(type);
        req.setKeyword(keyword);
        req.setPage(page);
        req.setSize(size);
        return this.request("api/store_app/v3/operateflow/search", req, null, BusinessFlowSearchResponse.class);
    }
}
