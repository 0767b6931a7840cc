package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;

/**
 * Send, login and timeout check each report through their own method, and each carries its own
 * success flag.
 */
public interface SmsCallback {

    /**
     * 发送验证码回调
     * @param success 是否成功
     * @param msg 提示消息
     */
    void onSmsSent(boolean success, String msg);

    /**
     * 短信验证码登录回调
     * @param success 是否成功
     * @param msg 提示消息
     * @param rsp 登录响应
     */
    void onSmsLogin(boolean success, String msg, LoginV2Response rsp);

    /**
     * Delivers the SMS timeout check response along with a success flag and message.
     */
    void onSmsTimeoutChecked(boolean success, String msg, CheckSmsTimeoutResponse rsp);
}
