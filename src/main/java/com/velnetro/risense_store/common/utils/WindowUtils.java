package com.velnetro.risense_store.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen sizes and dp/px conversion.
 */
public class WindowUtils {

    public static int getWidthpx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidthdp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Full height of the display, system bars included.
     */
    public static int getRealHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Screen position for a popup showing contentView at the right edge, below anchor, or above
     * it when the space below is too small.
     */
    public static int[] calculatePopWindowPos(Context context, View anchor, View contentView) {
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int x = metrics.widthPixels - contentView.getMeasuredWidth();
        boolean above = metrics.heightPixels - anchorLoc[1] - anchor.getHeight() < height;
        return new int[]{x, above ? anchorLoc[1] - height : anchorLoc[1] + anchor.getHeight()};
    }
}
