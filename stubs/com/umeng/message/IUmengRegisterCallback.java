package com.umeng.message;

/** Stand-in for Umeng push's registration callback (Umeng SDK, not served). */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String message);
}
