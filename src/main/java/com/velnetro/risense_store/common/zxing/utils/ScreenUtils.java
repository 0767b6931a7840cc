/*
 * Returns the screen width in pixels from the system display metrics.
 */
package com.velnetro.risense_store.common.zxing.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
