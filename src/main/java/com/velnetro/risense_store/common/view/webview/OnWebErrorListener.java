package com.velnetro.risense_store.common.view.webview;

import com.tencent.smtt.sdk.WebView;

/**
 * 实现这个来获得webView的错误的回调信号，也可以实现刷新web时候加入其他的逻辑
 */
public interface OnWebErrorListener {
    /**
     * 当发生错误时的回调
     */
    public void OnWebErrorOccurred(WebView view, int errorCode, String errorString, String ErrorMessage);

    /**
     * 用于刷新页面
     */
    public void OnWebErrorRefresh(CydrWebViewBuilder newWebViewBuilder, WebView oldWebView);
}
