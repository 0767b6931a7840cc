package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.request.v2.back.GetBackOrderInfoV2Response;

/** 退货订单详情回调 **/
public interface BackOrderInfoCallback {
    void onBackOrderInfo(boolean success, String message, GetBackOrderInfoV2Response info);

    /**
     * status is a boxed Integer, so implementers may receive null.
     */
    void onBackOrderStatus(boolean success, String message, Integer status);

    /**
     * newId is a boxed Integer, unlike the other Long ids in this package.
     */
    void onBackOrderIdUpdated(boolean success, String message, Integer newId);
}
