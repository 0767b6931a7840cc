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
     * agree is the boxed agree flag that was sent with the request, not an id.
     */
    void onBackOrderIdUpdated(boolean success, String message, Integer agree);
}
