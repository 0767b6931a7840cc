package com.velnetro.risense_store.common.utils;

import android.net.Uri;

/**
 * The app's own web pages (the hosts its H5 pages are served from) and the checks that keep
 * other sites out of the in-app browser.
 */
public class UrlUtils {

    /** Base of the store app's H5 pages. */
    private static final String H5_BASE = "https://app.store.example/html/sapp/";
    /** The app's own web domains; their sub-domains count too. */
    private static final String[] OWN_DOMAINS = {"store.example", "shop.example", "storehelper.example"};

    /** Whether url is on one of the app's own web domains. */
    public static boolean isCytazaHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : OWN_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** Whether url may open in the in-app browser: the app's own pages only. */
    public static boolean isH5CheckHost(String url) {
        return isCytazaHost(url);
    }

    /** The card and coupon management page. */
    public static String getMoreManagerUrl() {
        return H5_BASE + "cardManage";
    }

    /** The report centre page. */
    public static String getReportCenterUrl() {
        return H5_BASE + "reportCenter";
    }
}
