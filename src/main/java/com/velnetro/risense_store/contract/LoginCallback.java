/*
 * Reports login outcomes: both result and success carry the response, while failure carries only a
 * flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;

/**
 * 登录业务回调
 */
public interface LoginCallback {

    void onLoginResult(boolean success, String msg, LoginV2Response rsp);

    void onLoginSuccess(boolean success, String msg, LoginV2Response rsp);

    void onLoginFailed(boolean success, String msg);
}
