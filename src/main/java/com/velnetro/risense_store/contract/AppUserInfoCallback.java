/*
 * Passes a success flag, a message and a GetAppUserInfoResponse to its single method.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.membership.GetAppUserInfoResponse;

public interface AppUserInfoCallback {
    void onAppUserInfo(boolean success,String message,GetAppUserInfoResponse res);
}
