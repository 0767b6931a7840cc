/*
 * Shows a web page whose address and title come from the intent extras that launch sets. A loading
 * indicator stays up until a page finishes. Links using http or https stay inside the same
 * WebView, while other schemes are handed to whatever app handles them. JavaScript is switched on
 * while the activity is resumed and off once it stops, and the WebView is torn down on destroy.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import io.rong.imkit.R;

public class PublicWebViewActivity extends BaseActivity {

    private WebView webView;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, PublicWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(com.velnetro.risense_store.R.id.nav_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(com.velnetro.risense_store.R.id.bar_back).setOnClickListener(v -> this.finish());
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        Logger.info("initView: title " + title);
        Logger.info("init: url  " + url);
        // tv_title resolves through the imported io.rong.imkit.R, while the other ids here name
        // the app's own R in full.
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        webView = findViewById(com.velnetro.risense_store.R.id.webView);
        showLoading("正在加载", null);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including later navigations, so hideLoading may be
                // called more than once.
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url == null) return false;
                try {
                    // Non-web schemes are handed to other apps
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(viewIntent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // Loading the URL here and returning true keeps http and https navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }

        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the view before ViewUtils.destroyWebView keeps it off screen during teardown.
        webView.setVisibility(View.GONE);
        ViewUtils.destroyWebView(webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop, so JavaScript is enabled only between resume and stop.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return com.velnetro.risense_store.R.layout.activity_public_webview;
    }
}
