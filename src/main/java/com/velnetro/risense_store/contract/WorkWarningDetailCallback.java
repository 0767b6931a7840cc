package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.workwarn.WorkWarningDetailV3Res;

/**
 * 工作预警详情回调接口
 * 用于处理工作预警详情查询的回调结果
 */
public interface WorkWarningDetailCallback {

    /**
     * 工作预警详情查询回调
     * @param success 是否成功
     * @param message 消息
     * @param response 工作预警详情响应
     */
    void onWorkWarningDetail(boolean success, String message, WorkWarningDetailV3Res response);
}
