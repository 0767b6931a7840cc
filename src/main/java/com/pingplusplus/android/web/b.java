/*
 * Prepares a web payment for the cmb_wallet channel. It reads result_url from extra and walks the
 * channel credential. A ChannelUrl key, matched in any case, becomes the target address,
 * channelVersion is skipped, and every other value is URL-encoded into a key=value pair. The pairs
 * are joined with & and passed as UTF-8 bytes to the two-argument a, together with the target
 * address plus '?'.
 */
package com.pingplusplus.android.web;

import android.app.Activity;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class b extends com.pingplusplus.android.e_2 {

    String o;

    public b(Activity payActivity, JSONObject charge) {
        super(payActivity, charge);
    }

    @Override
    protected void a() {
        this.a.setWebViewClient(new b$1(this, a));
    }

    @Override
    protected void a(JSONObject charge) throws JSONException {
        this.h = "cmb_wallet";
        final JSONObject credential = charge.getJSONObject("credential");
        final JSONObject credChannel = credential.optJSONObject(this.h);
        final JSONObject extra = charge.getJSONObject("extra");

        o = extra.optString("result_url");
        final List<String> params = new ArrayList<String>();
        String actionUrl = null;
        for (final Iterator<String> iter = credChannel.keys(); iter.hasNext(); /* */) {
            final String key = iter.next();
            if ("ChannelUrl".equalsIgnoreCase(key)) {
                actionUrl = credChannel.optString(key);
                continue;
            }

            if ("channelVersion".equalsIgnoreCase(key)) {
                continue;
            }
            final List<String> paramPair = new ArrayList<String>();
            paramPair.add(key);
            try {
                paramPair.add(URLEncoder.encode(credChannel.getString(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the pair holds only the key, so the joined entry is just the
                // key with no '='.
                b.a("fail");
            }
            params.add(TextUtils.join("=", paramPair));
        }
        // When nothing is left after ChannelUrl and channelVersion are skipped, b.a is called with
        // fail and invalid_credential and no request is sent.
        if (params.size() == 0) {
            b.a("fail", "invalid_credential");
            return;
        }
        // Example: {ChannelUrl: U, a: "x y"} gives the address U? and the body a=x+y.
        String postData = TextUtils.join("&", params);
        try {
            a(actionUrl + '?', postData.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
