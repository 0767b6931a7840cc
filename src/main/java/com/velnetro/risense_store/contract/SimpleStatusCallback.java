/*
 * Passes only a success flag and a message, like SimpleResultCallback.
 */
package com.velnetro.risense_store.contract;

public interface SimpleStatusCallback {
    void onStatusChanged(boolean success, String message);
}
