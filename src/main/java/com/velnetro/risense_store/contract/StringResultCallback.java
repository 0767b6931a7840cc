/*
 * Returns a string result alongside a success flag and message.
 */
package com.velnetro.risense_store.contract;

/**
 * 字符串结果回调
 */
public interface StringResultCallback {
    void onStringResult(boolean success, String message, String result);
}
