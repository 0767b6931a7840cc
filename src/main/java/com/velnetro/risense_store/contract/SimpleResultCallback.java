/*
 * Passes only a success flag and a message to onResult.
 */
package com.velnetro.risense_store.contract;

public interface SimpleResultCallback {
    void onResult(boolean success, String message);
}
