/*
 * Chrome client for payment c. When a page closes its window, the WebView is destroyed and
 * onBackPressed is called on the payment's b. Requests from file inputs go to c's image picker.
 */
package com.pingplusplus.android.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class c$2 extends WebViewEx.a {
    final c b;

    c$2(c payment, WebViewEx webView) {
        webView.super();
        b = payment;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        window.destroy();
        b.b.onBackPressed();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        c.access$4100(b, filePathCallback);
        // Returning true claims the request, so filePathCallback has to be answered later; the
        // picker keeps it in l for that.
        return true;
    }
}
