/*
 * Extends ProgressTextCallback and adds results for Wx rules, a store applyment, and a generic
 * rules response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;

/**
 * 微信规则和申请回调
 */
public interface WxRulesCallback extends ProgressTextCallback {
    void onWxRules(boolean success, String msg, GetWxRulesV3Res data);
    void onWxApplyment(boolean success, String msg, GetWxStoreApplymentRes data);
    /**
     * Carries a generic response rather than a typed rules object.
     */
    void onRulesResponse(boolean success, String msg, Response resp);
}
