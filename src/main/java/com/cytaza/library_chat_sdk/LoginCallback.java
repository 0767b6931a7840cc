package com.cytaza.library_chat_sdk;

/** Result of one socket login. */
public interface LoginCallback {
    void onLoginSuccess(String uid, String token, String deviceId);

    void onLoginFailed(String message, String uid, String token, String deviceId);
}
