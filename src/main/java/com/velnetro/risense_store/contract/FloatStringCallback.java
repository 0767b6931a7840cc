/*
 * Reports a float progress value and then a result holding a URL and content.
 */
package com.velnetro.risense_store.contract;

public interface FloatStringCallback {
    void onFieldsResult(boolean success, String message, String url, String content);
    void onFloatValue(float progress);
}
