/*
 * Confirms notices by sending a list of notice ids to one endpoint whose path is held in a field.
 * The list goes into ConfNoticeRequest as given, and the inherited helper returns a Response task.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.notice.ConfNoticeRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class NoticeWebService extends BaseWebService {

    private String confNoticeUrl = "api/store_app/notice/confNotice";

    public WebTask<Response> confNotice(List<Long> noticeIds) {
        ConfNoticeRequest confNoticeRequest = new ConfNoticeRequest();
        confNoticeRequest.setNoticeIds(noticeIds);
        return request(this.confNoticeUrl, confNoticeRequest, null, Response.class);
    }
}
