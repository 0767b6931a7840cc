/*
 * Shows a remote page in a WebView, with a loading indicator that stays up until the page
 * finishes. The view is found in initView and then set up and loaded in loadData, so loadData
 * depends on initView having run first. JavaScript is switched on in loadData and onResume and off
 * in onStop, and the WebView is torn down in onDestroy.
 */
package com.velnetro.risense_store.presenter.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

/**
 * @Description 押金含义
 */
@Deprecated
public class CashDepositReasonActivity extends BaseActivity {

    private WebView webView;

    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created for this screen, and nothing in this class calls one.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.toolBar));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
    }

    @Override
    protected void loadData() {
        // The indicator is hidden only from onPageFinished below, so it stays visible if the page
        // never finishes loading.
        showLoading("正在加载", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载页面
                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.loadUrl("https://app.store-service.example//html/sapp/aboutBond");

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_cash_deposit_reason;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is hidden and its loading stopped before ViewUtils.destroyWebView releases it.
        webView.setVisibility(View.GONE);
        webView.stopLoading();
        ViewUtils.destroyWebView(webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Turning JavaScript off while the screen is not visible pairs with turning it back on in
        // onResume.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
    }
}
