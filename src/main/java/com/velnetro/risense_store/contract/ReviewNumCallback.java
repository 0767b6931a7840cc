/*
 * Delivers review counts with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.product.GetReviewNumResponse;

public interface ReviewNumCallback {
    void onReviewNum(boolean success, String msg, GetReviewNumResponse res);
}
