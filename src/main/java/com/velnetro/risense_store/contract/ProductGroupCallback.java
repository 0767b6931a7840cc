/*
 * Reports product group outcomes through four methods: a failure and an empty result carry only a
 * flag and a message, while the page and detail methods also carry a ProductGroupPageResponse or
 * an adapter ProductGroup.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.productgroup.ProductGroupPageResponse;

public interface ProductGroupCallback {
    void onProductGroupFailed(boolean success,String errMsg);
    void onProductGroupPage(boolean success, String msg, ProductGroupPageResponse res);
    void onProductGroupEmpty(boolean success, String msg);
    /**
     * Uses the adapter's ProductGroup type, not a server response type.
     */
    void onProductGroupDetail(boolean success, String msg, com.velnetro.risense_store.adapter2.ProductGroupAdapter.ProductGroup productGroup);
}
