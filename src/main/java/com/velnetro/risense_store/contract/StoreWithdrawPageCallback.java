/*
 * Delivers one page of store withdrawals with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.StoreWithdrawPageV3Res;

public interface StoreWithdrawPageCallback {
    void onStoreWithdrawPage(boolean success, String msg, StoreWithdrawPageV3Res res);
}
