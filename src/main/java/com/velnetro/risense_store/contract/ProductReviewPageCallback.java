/*
 * Delivers a page of product reviews with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;

public interface ProductReviewPageCallback {
    void onReviewPage(boolean success, String msg, ProductReviewPageResponse res);
}
