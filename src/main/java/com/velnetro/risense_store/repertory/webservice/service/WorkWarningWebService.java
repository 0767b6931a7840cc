/*
 * Fetches fault details and the fault follow-up list from v3 endpoints; each method fills one
 * request from its single argument and returns the WebTask that request gives back.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.workwarning.WorkWarningDetailV3Req;
import com.cytaza.server.packet.store.request.workwarning.WorkWarningListV3Req;
import com.cytaza.server.packet.store.response.workwarn.WorkWarningDetailV3Res;
import com.cytaza.server.packet.store.response.workwarn.WorkWarningListV3Res;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

/**
 * 跟故障相关的远程调用
 */
public class WorkWarningWebService extends BaseWebService {


    private String warningDetailPath = "/api/store_app/v3/workWarning/getWarningDetail";

    /**
     * Unlike the detail path this field is public and non-final, so any code that reassigns it
     * changes where every later getWarningList call goes; both paths here start with a slash,
     * unlike the other services' paths.
     */
    public String warningListPath = "/api/store_app/v3/workWarning/getWarningList";


    /**
     * 获取故障详情
     */
    public WebTask<WorkWarningDetailV3Res> getWarningDetail(Long warningId){

        WorkWarningDetailV3Req req = new WorkWarningDetailV3Req();
        req.setWarningId(warningId);
        return request(warningDetailPath,req,null,WorkWarningDetailV3Res.class);
    }


    /**
     *故障回访列表
     * @param timeStamp 查询时间戳
     */
    public WebTask<WorkWarningListV3Res> getWarningList(Long timeStamp){
        WorkWarningListV3Req req = new WorkWarningListV3Req();
        req.setTimeStamp(timeStamp);

        return request(warningListPath,req,null,WorkWarningListV3Res.class);


    }
}
