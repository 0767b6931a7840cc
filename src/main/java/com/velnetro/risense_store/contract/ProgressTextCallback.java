/*
 * Reports progress as a float, then a text result with a flag and a message.
 */
package com.velnetro.risense_store.contract;

public interface ProgressTextCallback {
    void onProgress(float progress);
    void onTextResult(boolean success, String message, String resultText);
}
