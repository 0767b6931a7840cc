/*
 * Receives business flow results in two shapes, a search response and a detail response, and both
 * methods take a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowDetailResponse;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowSearchResponse;

public interface BusinessFlowCallback {
    void onBusinessFlowSearch(boolean success, String message, BusinessFlowSearchResponse res);
    void onBusinessFlowDetail(boolean success, String message, BusinessFlowDetailResponse res);
}
