/*
 * Passes back text either alone or with a success flag and message.
 */
package com.velnetro.risense_store.contract;

public interface TextCallback {
    void onText(String text);
    void onTextResult(boolean success, String message, String text);
}
