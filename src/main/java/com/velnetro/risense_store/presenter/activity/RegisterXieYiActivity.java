/*
 * Shows the registration agreement page in a WebView, with a back button and a loading tip that
 * stays up until a page finishes loading. initView binds the back button and stores the WebView in
 * the webView field, and loadData then configures and loads it, so loadData depends on initView
 * having run first. JavaScript is switched on in onResume and off in onStop, and onDestroy hides
 * the WebView and then tears it down.
 */
package com.velnetro.risense_store.presenter.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

public class RegisterXieYiActivity extends BaseActivity {

    private WebView webView;

    @Override
    public ActivityExecutor initExecutor() {
        // Returns no executor; nothing in this screen calls one.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        webView = (WebView)this.findViewById(R.id.webView);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_xieyi;
    }

    @Override
    protected void loadData() {
        // The tip is closed only from onPageFinished, so it stays visible until the WebView
        // reports a finished page.
        showLoading("正在加载",null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire once for each page load, and hideLoading runs each time.
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any link the page tries to follow is replaced by a fresh load of the agreement
                // address. Returning true stops the WebView from opening the requested URL, so the
                // user never leaves this one page.
                webView.loadUrl("https://app.store-portal.example/html/sapp/regAgree");
                return true;
            }
        });
        webView.loadUrl("https://app.store-portal.example/html/sapp/regAgree");
        Logger.log("https://app.store-portal.example/html/sapp/regAgree");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
        // After this call the webView field must not be used again.
        ViewUtils.destroyWebView(webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turning JavaScript back on here undoes the change made in onStop, so page scripts run
        // only while the activity is visible.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }
}
