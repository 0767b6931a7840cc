/*
 * Delivers this store's info with a success flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;

public interface MyStoreInfoCallback {
    void onMyStoreInfo(boolean success,String errorMessage,MyStoreInfoNewV3Response r);
}
