/*
 * Single callback fired when a web view's load progress completes.
 */
package com.velnetro.risense_store.common.view.webview;

public interface OnWebViewLoadProgressListener {
    /**
     * 进度加载完成时回调
     */
    public void onProgressFinish();

}
