package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.workwarn.WorkWarningListV3Res;

/**
 * 工作预警列表回调接口
 * 用于处理工作预警列表查询的回调结果
 */
public interface WorkWarningListCallback {

    /**
     * 工作预警列表查询回调
     * @param success 是否成功
     * @param message 消息
     * @param response 工作预警列表响应
     */
    void onWorkWarningList(boolean success, String message, WorkWarningListV3Res response);
}
