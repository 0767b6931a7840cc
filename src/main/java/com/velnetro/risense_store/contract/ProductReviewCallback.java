/*
 * Receives one page of product reviews with a success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;

// 对外回调

public interface ProductReviewCallback {
    void onProductReviews(boolean success, String msg, ProductReviewPageResponse rsp);
}
