/*
 * WebView client for payment d_2 that watches navigation. A URL starting with o calls b.a with
 * success, and one equal to q calls it with fail; in both cases the WebView is destroyed and the
 * field is set to null. Page starts matching o either call b.a with success right away when g is
 * set, or record a pending success in i and b.c. Each finished page hides view e.
 */
package com.pingplusplus.android.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.pingplusplus.android.PingppLog;
import com.pingplusplus.android.WebViewEx;

class d$1 extends WebViewEx.b {
	final d_2 a;

	d$1(d_2 payment, WebViewEx webView) {
		webView.super();
		a = payment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(a.o)) {
			a.b.a("success");
			// The WebView is destroyed here, so true is returned to stop it from loading the
			// matched URL.
			a.a.destroy();
			a.a = null;
			PingppLog.d("jdPay success");
			return true;
		} else if (url.equals(a.q)) {
			a.b.a("fail");
			a.a.destroy();
			a.a = null;
			PingppLog.d("jdPay fail");
			return true;
		} else if ("https://www.jdpay.com/".equals(url)) {
			a.a(url);
		} else if (url.startsWith(a.p)) {
			// A URL starting with p clears j and then loads normally.
			a.j = false;
		}
		// All other URLs, including the one passed to a(url), go to the parent's handling.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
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
