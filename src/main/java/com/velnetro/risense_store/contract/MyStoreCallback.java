/*
 * Reports store data: the full info response, a notice, a generic string, a count, a bare rating
 * float, and failure.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;

public interface MyStoreCallback {

    void onMyStoreInfo(boolean success, String msg, MyStoreInfoNewV3Response rsp);
    void onStoreNotice(boolean success, String msg, String notice);

    void onStoreString(boolean success, String msg, String str);

    /**
     * Rating arrives as a primitive float with no success flag or message.
     */
    void onStoreRating(float rating);

    void onStoreCount(boolean success, String msg, Integer count);

    void onStoreFailed(boolean success, String msg);
}
