/*
 * Delivers products as VirtualCard adapter items, either as a list or one at a time, each with a
 * success flag and a message.
 */
package com.velnetro.risense_store.contract;

import java.util.List;

public interface ProductListCallback {
    void onProductListLoaded(boolean success, String message, List<com.velnetro.risense_store.adapter2.VirtualCardAdapter.VirtualCard> cardList);

    void onProductLoaded(boolean success, String message, com.velnetro.risense_store.adapter2.VirtualCardAdapter.VirtualCard virtualCard);
}
