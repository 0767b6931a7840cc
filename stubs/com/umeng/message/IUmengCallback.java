package com.umeng.message;

/** Stand-in for Umeng push's enable/disable callback (Umeng SDK, not served). */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String message);
}
