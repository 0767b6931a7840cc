package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Density conversion and window dimming. */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dims (alpha below 1) or restores (1) the activity's window, e.g. behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
