/*
 * Loads a channel's payment page straight from the charge's credential, with the channel name
 * choosing the URL key. For qgbc_wap the URL sits one level deeper, under the key url. It also
 * installs a WebView client and, through c$2, a chrome client that offers an image chooser for
 * file inputs in the page.
 */
package com.pingplusplus.android.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

public class c extends com.pingplusplus.android.e_2 {

    boolean o = true;

    public c(Activity payActivity, JSONObject charge) {
        super(payActivity, charge);
    }

    /**
     * Lets the user pick an image for the page's file input.
     */
    private void a(ValueCallback<Uri[]> uploadMsg) {
        // The callback stays in l while the chooser is open; request code 2 identifies this
        // chooser's result.
        l = uploadMsg;

        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        b.startActivityForResult(chooserIntent, 2);
    }

    /**
     * Static bridge that lets c$2 reach the private picker.
     */
    static void access$4100(c payment, ValueCallback callback) {
        payment.a(callback);
    }

    @Override
    protected void a() {
        this.a.setWebViewClient(new c$1(this, a));
        this.a.setWebChromeClient(new c$2(this, a));
    }

    @Override
    protected void a(JSONObject charge) {
        this.h = charge.optString("channel");
        JSONObject credential = charge.optJSONObject("credential");
        String urlKey;

        // Example: channel foo reads credential.foo, while channel qgbc_wap reads
        // credential.qgbc_wap.url.
        if (!"qgbc_wap".equals(this.h)) {
            urlKey = this.h;
        } else {
            credential = credential.optJSONObject(this.h);
            urlKey = "url";
        }

        // optString gives an empty string when the key is missing, and that string is loaded as it
        // is.
        c = credential.optString(urlKey);

        a(c, null);
    }
}
