/*
 * Receives a membership list response with its success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.membership.MembershipListResponse;

public interface MembershipListCallback {
    void onMembershipList(boolean success, String msg, MembershipListResponse rsp);
}
