/*
 * Receives a selected VirtualCard product, and a current count and total count as ints.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface ProductStateListener extends ActivityExecutor {
    void onProductSelected(com.velnetro.risense_store.adapter2.VirtualCardAdapter.VirtualCard product);
    void onCountUpdated(int current, int total);
}
