/*
 * Delivers a ProductReviewPageResponse; ProductReviewPageCallback takes the same three parameter
 * types.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;

public interface ProductReviewListCallback {
    void onProductReviewPage(boolean success, String errMsg, ProductReviewPageResponse t);
}
