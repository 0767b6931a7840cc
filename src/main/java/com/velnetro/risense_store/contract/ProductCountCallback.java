/*
 * Delivers product counts with a success flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductCountResponse;

public interface ProductCountCallback {
    void onProductCount(boolean success, String errMsg, ProductCountResponse res);
}
