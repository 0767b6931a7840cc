/*
 * Receives a WebBlocker rule together with the URL it applies to.
 */
package com.velnetro.risense_store.common.view.webview;

public interface OnWebBlockerListener {
    void onWebBlock(WebBlocker blocker, String url);
}
