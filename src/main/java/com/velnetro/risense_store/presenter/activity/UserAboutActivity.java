/*
 * Shows the about page in a WebView at a fixed URL, with a loading indicator until the page
 * finishes. Any navigation passed to shouldOverrideUrlLoading reloads that same page. Certificate
 * errors cancel the load. JavaScript is switched on in onResume and off in onStop, and the WebView
 * is torn down in onDestroy. Repeated taps on the logo copy text through CopyUtil.
 */
package com.velnetro.risense_store.presenter.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.CopyUtil;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

/**
 * 关于
 */
public class UserAboutActivity extends BaseActivity {
    private WebView webView;

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }



    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.view_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the increment: the 21st tap finds 20, copies and resets to
                // 0, then the increment makes it 1. After that, every further 20th tap copies
                // again.
                if (clickCount >= 20){
                    CopyUtil.getUmengTokenCopyText(UserAboutActivity.this);
                    showTip("已复制");
                    clickCount = 0;
                }
                clickCount ++;
            }
        });
    }

    @Override
    protected void loadData() {
        // The indicator stays up until onPageFinished calls hideLoading.
        showLoading("正在加载", null);
        //打开网页
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);//右边的滚动条
        webView.setHorizontalScrollBarEnabled(false);//下面的滚动条
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            //每次WebView加载一个链接时都会调用此方法，通常可以在这个方法中阻止或修改特定的URL请求。
            //如果想要阻止某个URL，只需直接返回true即可。如果不想阻止，直接return false。如果想要修改URL，直接load修改后的URL，然后返回true。
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The requested URL is ignored; the fixed page is reloaded, and returning true
                // keeps the WebView from following the link itself.
                webView.loadUrl("https://app.store.example//html/sapp/aboutUs");
                return true;
            }

            //证书校验失败时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load instead of going on with the failed certificate.
                handler.cancel();

            }
        });

        webView.loadUrl("https://app.store.example//html/sapp/aboutUs");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and destroyed once the activity is destroyed.
        webView.setVisibility(View.GONE);
        ViewUtils.destroyWebView(webView);
    }

    //当Activity可见的时候调用======================================
    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is enabled again each time the screen returns to the foreground, pairing with
        // onStop, which turns it off.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript is turned off while the screen is not visible.
        webView.getSettings().setJavaScriptEnabled(false);
    }



    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_about;
    }

    /**
     * Counts logo taps since the last copy; it starts at 0 and is reset in the logo click handler.
     */
    int clickCount = 0;
}
