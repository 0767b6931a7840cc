/*
 * Prepares a web payment for the bfb_wap channel. It reads result_url from the charge's extra
 * object, then turns every key of the channel credential except url into a key=value pair and
 * appends the pairs as a query string to that url. The built URL is stored in c, and a bundled
 * asset page is loaded instead of the URL itself. The no-argument a() installs the WebView client.
 */
package com.pingplusplus.android.web;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class a extends com.pingplusplus.android.e_2 {

    boolean p = true;

    String o;

    public a(Activity payActivity, JSONObject charge) {
        super(payActivity, charge);
    }

    @Override
    protected void a() {
        this.a.setWebViewClient(new a$1(this, a));
    }

    @Override
    protected void a(JSONObject charge) throws JSONException {
        this.h = "bfb_wap";
        final JSONObject extra = charge.getJSONObject("extra");
        o = extra.optString("result_url");

        final JSONObject credential = charge.getJSONObject("credential");
        final JSONObject credChannel = credential.getJSONObject(this.h);

        final String actionUrl = credChannel.optString("url");
        final List<String> params = new ArrayList<String>();
        for (final Iterator<String> iter = credChannel.keys(); iter.hasNext(); /* */) {
            final String key = iter.next();
            if ("url".equals(key)) {
                continue;
            }
            final List<String> paramPair = new ArrayList<String>();
            paramPair.add(key);
            // Values are joined as they are, without URL encoding; for example {url: U, k: v}
            // becomes U?k=v.
            paramPair.add(credChannel.getString(key));
            params.add(TextUtils.join("=", paramPair));
        }
        // A credential with no keys other than url calls b.a with fail and invalid_credential, and
        // nothing is loaded.
        if (params.size() == 0) {
            b.a("fail", "invalid_credential");
            return;
        }
        String postUrl = actionUrl + '?' + TextUtils.join("&", params);
        c = postUrl;
        a("file:///android_asset/pingpp_web.html", null);
    }
}
