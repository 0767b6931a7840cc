/*
 * Reports pay authorization results: auth data, store pay auth info, a generic response, an error
 * string and float progress.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.PayAuthDataDto;
import com.cytaza.server.packet.store.dto.StorePayAuthResponse;
import com.cytaza.server.packet.store.response.common.Response;

/**
 * 支付授权业务回调
 */
public interface PayAuthCallback {
    // 授权数据
    void onPayAuthData(boolean success, String msg, PayAuthDataDto payAuthData);

    // 门店支付权限信息
    void onStorePayAuth(boolean success, String msg, StorePayAuthResponse rsp);

    // 通用响应
    void onPayAuthResponse(boolean success, String msg, Response rsp);

    /**
     * Carries a separate error string besides the usual message.
     */
    void onPayAuthError(boolean success, String msg, String errorMsg);

    // 进度
    void onPayAuthProgress(float progress);
}
