/*
 * Shows a store article by id in a WebView with JavaScript enabled, loading the page from the
 * common web service's server.
 */
package com.velnetro.risense_store.presenter.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytaza.base_common.log.Logger;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;
import app.frame.core.executor.ActivityExecutor;

public class StoreArticleDetailsActivity extends BaseActivity {
    private Long articleId;
    private WebView webView;
    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created; the WebView loads the page directly, not through a presenter.
        return null;
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_store_article_details;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusBarView));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.backButton).setOnClickListener(v-> finish());
        // The id comes from the articleId intent extra. When the extra is absent, -1 is used and
        // ends up in the URL.
        articleId = getIntent().getLongExtra("articleId",-1L);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the page load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    protected void loadData() {

        // The {key} placeholder is replaced with the article id. The path is appended to
        // getServer() with no separator added.
        String url = WebServiceManage.getService(CommonWebService.class).getServer() + "api/store_app/common/article/{key}";
      Logger.log("loadData: " + url.replace("{key}",""+articleId));
      webView.loadUrl(url.replace("{key}",""+articleId));
    }


}
