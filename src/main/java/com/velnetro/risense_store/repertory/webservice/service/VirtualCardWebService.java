/*
 * Sends virtual-card requests for deletion, paged listing, creation and sending to users, plus the
 * wash-program list. Every method goes through the inherited requestUnSingle instead of request,
 * passing null as the third argument, and returns its WebTask untouched.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.VirtualCardType;
import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.virtual.DeleteVirtualCardRequest;
import com.cytaza.server.packet.store.request.virtual.NewVirtualCardRequest;
import com.cytaza.server.packet.store.request.virtual.SendVirtualCardRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.virtual.GetListPageResponse;
import com.cytaza.server.packet.store.response.washer.GetProgramListResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class VirtualCardWebService extends BaseWebService {

    public WebTask<Response> deleteVirtualCard(Long virtualCardId) {

        DeleteVirtualCardRequest req = new DeleteVirtualCardRequest();
        req.setVirtualCardId(virtualCardId);

        return requestUnSingle("api/store_app/virtual/deleteVirtualCard", req, null, Response.class);
    }

    public WebTask<GetListPageResponse> getVirtualCardPage(int page, int cnt) {

        // page and cnt are copied into the request's page and size with no range check.
        PageRequest req = new PageRequest();
        req.setPage(page);
        req.setSize(cnt);

        return requestUnSingle("api/store_app/virtual/getListPage", req, null, GetListPageResponse.class);
    }

    public WebTask<GetProgramListResponse> getWashProgramList() {

        // No request body is sent; the program list comes from the carWasher path.
        return requestUnSingle("api/store_app/carWasher/getProgramList",null, null, GetProgramListResponse.class);
    }

    public WebTask<Response> newVirtualCard(Long id, String name, String summary, String cover, Integer usedCnt, Long duration, VirtualCardType noLimit, Long taocanPriceId, int carWasherCardType, Long pricePkg) {

        // Parameter names differ from the fields they fill: id sets virtualCardId, usedCnt sets
        // maxTimes, duration sets amount, noLimit sets cardType, taocanPriceId sets washProgramId,
        // carWasherCardType sets washerCard and pricePkg sets validTime.
        NewVirtualCardRequest req = new NewVirtualCardRequest();
        req.setVirtualCardId(id);
        req.setCardName(name);
        req.setSummary(summary);
        req.setCover(cover);
        req.setMaxTimes(usedCnt);
        req.setAmount(duration);
        req.setCardType(noLimit);
        req.setWashProgramId(taocanPriceId);

        req.setWasherCard(carWasherCardType);
        req.setValidTime(pricePkg);

        return requestUnSingle("api/store_app/virtual/newVirtualCard", req, null, Response.class);

    }

    public WebTask<Response> sendVirtualCard(Long cardId, List<Long> uids) {

        SendVirtualCardRequest req = new SendVirtualCardRequest();
        req.setVirtualCardId(cardId);
        // The uid list goes into targetUid in one call; an empty or null list is not filtered out
        // here.
        req.setTargetUid(uids);

        return requestUnSingle("api/store_app/virtual/sendVirtualCard", req, null, Response.class);

    }
}
