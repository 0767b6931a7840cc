package com.elvavik.widget.price;

import android.content.Context;

/** Set-up of the widget library: it keeps the application context its widgets share. */
public class WidgetInitializer {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
