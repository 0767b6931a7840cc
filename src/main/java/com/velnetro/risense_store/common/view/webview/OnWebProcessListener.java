package com.velnetro.risense_store.common.view.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * These page hooks have WebViewClient meaning. Returning true from shouldOverrideUrlLoading means
 * the listener handles the url itself.
 */
public interface OnWebProcessListener {

    /**
     * 页面加载完成时回调
     *
     * @param view The webview initiating the callback.
     * @param url  The url of the page.
     */
    public void onPageFinished(WebView view, String url);

    /**
     * 页面开始加载时回调
     *
     * @param view    The WebView that is initiating the callback.
     * @param url     The url to be loaded.
     * @param favicon The favicon for this page.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 即将加载新的url时回调
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The url to be loaded.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url);
}
