/*
 * Reports a user virtual card response, or a failure carrying only a flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.card.UserVirtualCardResponse;

public interface VirtualCardCallback {
    void onVirtualCard(boolean success, String msg, UserVirtualCardResponse rsp);

    void onVirtualCardFailed(boolean success, String msg);
}
