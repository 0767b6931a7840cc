/*
 * Turns the H5 page's login JSON into an object holding its token.
 */
package com.velnetro.risense_store.common.bean;

import com.google.gson.Gson;

/**
 * The H5 page's "loginback" answer: {"token":"…"}.
 */
public class LoginByH5Callback {

    private String token;

    public String getToken() {
        return token;
    }

    public static LoginByH5Callback parseJsonString(String jsonStr) {
        // Gson fills token by field name; a missing key leaves it null.
        return new Gson().fromJson(jsonStr, LoginByH5Callback.class);
    }
}
