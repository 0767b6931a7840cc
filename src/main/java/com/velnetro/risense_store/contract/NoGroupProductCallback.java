/*
 * Delivers products that belong to no group, with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.productgroup.NoGroupProductResponse;

public interface NoGroupProductCallback {
    void onNoGroupProducts(boolean success, String message, NoGroupProductResponse res);
}
