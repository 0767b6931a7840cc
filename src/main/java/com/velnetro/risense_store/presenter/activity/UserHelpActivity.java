/*
 * Shows the help page in a WebView at a fixed URL, with a loading indicator until the page
 * finishes, and sets the title from R.string.help. Unlike the about screen, links are followed
 * normally. Certificate errors go to the default WebViewClient handling, JavaScript is toggled
 * with onResume and onStop, and the WebView is torn down in onDestroy.
 */
package com.velnetro.risense_store.presenter.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

/**
 * 用户帮助
 */
public class UserHelpActivity extends BaseActivity {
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
        // The id comes from the io.rong.imkit R class; findViewById returns null if the inflated
        // layout has no view with that id.
        TextView textView = findViewById(io.rong.imkit.R.id.tv_title);
        textView.setText(mContext.getResources().getString(R.string.help));
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void loadData() {
        showLoading("正在加载", null);
        //打开网页
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);//右边的滚动条
        webView.setHorizontalScrollBarEnabled(false);//下面的滚动条
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
            //证书校验失败时按默认处理中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

            }
        });
        // Loaded after the client is set, so onPageFinished is there to hide the loading
        // indicator.
        webView.loadUrl("https://app.store.example//html/sapp/helpPage");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
        // The WebView is hidden first and then destroyed through ViewUtils.
        ViewUtils.destroyWebView(webView);
    }

    //当Activity可见的时候调用======================================
    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is turned back on each time the screen resumes, pairing with onStop.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        // Reuses the about screen's layout, so the webView and title ids used above must exist in
        // activity_user_about.
        return R.layout.activity_user_about;
    }

}
