/*
 * Static, stateless helpers for preparing a web view. They append a marker to its user agent,
 * switch on scripting, storage, zoom, geolocation and cache settings, and seed a marker cookie for
 * pages on the app's own domain. The methods are independent of one another. syncCookie relies on
 * the private host check to decide whether that cookie is written.
 */
package com.velnetro.risense_store.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cytaza.base_common.log.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    /**
     * 在UA尾端添加appstore标记
     */
    public static void addUserAgent(WebView webView) {
        // Appends to whatever agent string is current, so calling this twice adds the marker
        // twice.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + " cydr_mobile:android_store,3");
    }

    /**
     * 设置扩展功能
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void enableAllExtendFeature(WebView webView) {
        webView.getSettings().setUseWideViewPort(true); // 适配手机
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true); // 加入缩放
        webView.getSettings().setSupportZoom(true); // 加入缩放
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setGeolocationEnabled(true);


        // The save-password setting is only touched on API levels up to 18.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setSavePassword(false);
        }
        // Mixed-content mode and third-party cookie acceptance are set only from API 21 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Any exception from the cache settings is caught and ignored, leaving the settings
        // applied above in place.
        try {
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setCacheMode(-1);
        } catch (Exception ig) {
        }

    }

    /**
     * URLs shorter than five characters return false. Any query string is cut off before the
     * domain test, so a URL whose only mention of the domain comes after '?' returns false.
     */
    private static boolean isCydrHostUrl(String url) {
        if (url.length() < 5) {
            return false;
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.contains("vendor.example")) {
            return true;
        }
        return false;
    }

    public static void syncCookie(String opentUrl, Context context) {
        syncCookie(opentUrl, context, false);
    }

    /**
     * 为自有域名下页面同步cookie
     */
    public static void syncCookie(String opentUrl, Context context, boolean isForse) {
        // Returns early for empty URLs and, unless isForse is true, for URLs off the app's domain.
        // Forcing skips only this check, so the marker cookie is still written only when
        // isCydrHostUrl agrees.
        if (TextUtils.isEmpty(opentUrl) || (!isForse && !opentUrl.contains(".vendor.example"))) {
            return;
        }

        // Failures from the cookie manager are logged here and not rethrown.
        try {

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getCookie(opentUrl);
            cookieManager.setAcceptCookie(true);
            if (WebViewUtils.isCydrHostUrl(opentUrl)) {// 添加标记
                cookieManager.setCookie(".vendor.example", "f=android;");
            }
            String cookieStringforNew = cookieManager.getCookie(opentUrl);
            if (cookieStringforNew != null) {
                Logger.debug("Nat: webView.syncCookie.newCookie");
            }
        } catch (Exception e) {
            Logger.error("Nat: webView.syncCookie failed", e);
        }
    }


}
