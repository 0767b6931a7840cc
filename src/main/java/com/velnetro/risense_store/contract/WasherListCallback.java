/*
 * Delivers a list of washers with a success flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.washer.GetWasherListResponse;

public interface WasherListCallback {
    void onWasherList(boolean success,String errMsg,GetWasherListResponse data);
}
