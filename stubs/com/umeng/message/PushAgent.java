package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Umeng's push agent (Umeng SDK, not served). There is no push service behind it:
 * it answers each call through the callback it is given, and registration hands out a device
 * token made once per process.
 */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");
    private boolean registered;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        registered = true;
        callback.onSuccess(DEVICE_TOKEN);
    }

    /** The device token once registered, else "". */
    public String getRegistrationId() {
        return registered ? DEVICE_TOKEN : "";
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}
