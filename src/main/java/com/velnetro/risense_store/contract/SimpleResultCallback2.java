/*
 * Carries only a success flag and message, with no payload.
 */
package com.velnetro.risense_store.contract;

public interface SimpleResultCallback2 {
    void onSimpleResult(boolean success, String message); // 通用结果
}
