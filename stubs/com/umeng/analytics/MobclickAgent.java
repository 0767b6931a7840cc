package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics' page and session statistics (Umeng SDK, not served); it reports nowhere. */
public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
