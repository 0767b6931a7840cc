/*
 * Receives shop flow records as one response with a flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.ShopFlowRecordV3Res;

/** 回调接口：页面用它接收结果 */
public interface ShopFlowCallback {
    void onShopFlowRecords(boolean success, String msg, ShopFlowRecordV3Res data);
}
