/*
 * Converts density-independent sizes to pixels and reports the screen size, all read fresh from
 * the context's display metrics on each call.
 */
package com.cytaza.library_chat_ui.util;

import android.content.Context;

/** dp to pixels, and the screen's size in pixels. */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
