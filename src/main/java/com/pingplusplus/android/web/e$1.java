/*
 * WebView client for payment e_2 that marks success from the URLs it sees. A result-query page
 * sets b.c to success and i to true, while a pay-success query page sets only b.c. Page starts
 * matching o call b.a with success when g is set, or record the same pending state otherwise.
 * Finished pages hide view e.
 */
package com.pingplusplus.android.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class e$1 extends WebViewEx.b {
	final e_2 a;

	e$1(e_2 payment, WebViewEx webView) {
		webView.super();
		a = payment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://shouyin.yeepay.com/nc-cashier-wap/wap/query/result")) {
			a.b.c = "success";
			a.i = true;
		}
		if (url.contains("https://ok.yeepay.com/paymobile/query/pay/success?")
				|| url.contains("http://mobiletest.yeepay.com/paymobile/query/pay/success?")) {
			a.b.c = "success";
		}
		// No URL is intercepted here; every load continues through the parent.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Page starts are ignored when no result URL was set.
		if (a.o == null) {
			return;
		}
		if (url.startsWith(a.o)) {
			if (a.g) {
				a.b.a("success");
			} else {
				a.i = true;
				a.b.c = "success";
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		a.e.setVisibility(View.GONE);
	}
}
