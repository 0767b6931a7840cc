/*
 * Delivers the result of editing a product with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductEditResponse;

public interface ProductEditCallback {
    void onProductEdit(boolean success, String msg, ProductEditResponse res);
}
