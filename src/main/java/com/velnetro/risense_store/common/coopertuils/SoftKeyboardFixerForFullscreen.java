/*
 * Resizes an activity's content view when the visible window area shrinks, such as when a soft
 * keyboard opens in fullscreen mode. assistActivity builds an instance whose layout listener,
 * registered on the content view's tree observer, keeps it reachable without a stored reference.
 * On each global layout the listener compares the visible display frame with the content height
 * and writes a new height into the view's FrameLayout params, or -1 (MATCH_PARENT) to restore it.
 */
package com.velnetro.risense_store.common.coopertuils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SoftKeyboardFixerForFullscreen {

    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
    private static final String NAV_BAR_WIDTH_RES_NAME = "navigation_bar_width";

    /**
     * First child of android.R.id.content, so assistActivity must run after setContentView for
     * this child to exist.
     */
    private View mContentView;
    /**
     * Starts at 0, so the first pass with a nonzero visible height runs the height logic.
     */
    private int lastUsableHeight = 0;
    private int lastUsableWidth = 0;
    private FrameLayout.LayoutParams mFrameLayoutParams;
    /**
     * Read once at construction and added back to the height on KitKat and later.
     */
    private int barStatusHeight = 0;

    /***
     * 解决全屏情况下的软键盘遮挡问题。传入参数为Activity本身
     */

    private SoftKeyboardFixerForFullscreen(final Activity activity) {

        barStatusHeight = getStatusBarHeight(activity);

        final FrameLayout content = activity.findViewById(android.R.id.content);
        mContentView = content.getChildAt(0);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();

        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getRootView().getHeight();
                int fullContentHeight = content.getHeight();
                int usableHeight = computeUsableHeight();
                // Only a change in visible height triggers resizing, so repeated layout passes do
                // nothing.
                if (usableHeight != lastUsableHeight) {
                    lastUsableHeight = usableHeight;
                    int heightDifference = fullContentHeight - usableHeight;
                    // In multi-window mode any shrink counts, and the view is set to the visible
                    // height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                        if (heightDifference > 0) {
                            setHeight(fullContentHeight - heightDifference);
                            return;
                        }

                    } else {

                        // Otherwise a shrink over a quarter of the content is taken as the
                        // keyboard: content 1920 and visible 1000 give 920 > 480, so the height
                        // becomes 1000 plus the status bar.
                        if (heightDifference > (fullContentHeight / 4)) {
                            int i = 0;
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                                i = fullContentHeight - heightDifference + barStatusHeight;
                            } else {
                                i = fullContentHeight - heightDifference;
                            }
                            setHeight(i);
                            return;
                        }
                    }
                    // Smaller shrinks and growth reset the height to MATCH_PARENT.
                    setHeight(-1);
                }
            }
        });

    }

    public static void assistActivity(Activity activity) {
        SoftKeyboardFixerForFullscreen softKeyboardFixerForFullscreen = new SoftKeyboardFixerForFullscreen(activity);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        int x = r.bottom - r.top;
        return x;
    }

    private int computeUsableWidth() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        return r.right - r.left;
    }

    /**
     * Writes and requests layout only on a real change, so the listener does not loop on its own
     * layout pass.
     */
    private void setHeight(int value) {
        if (mFrameLayoutParams.height != value) {
            mFrameLayoutParams.height = value;
            mContentView.requestLayout();
        }
    }

    /**
     * Looks up a dimen by name in the android package and returns its pixel size.
     */
    private static int getBarHeight(Context context, String resKeyName) {
        int resourceId = context.getResources().getIdentifier(resKeyName, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private static int getStatusBarHeight(Activity context) {
        return getBarHeight(context, STATUS_BAR_HEIGHT_RES_NAME);
    }

    private static int getNavigationBarHeight(Activity context) {
        if (hasNavBar(context)) {
            return getBarHeight(context, NAV_BAR_HEIGHT_RES_NAME);
        } else {
            return 0;
        }
    }

    private static int getNavigationBarWidth(Activity context) {
        if (hasNavBar(context)) {
            return getBarHeight(context, NAV_BAR_WIDTH_RES_NAME);

        } else {
            return 0;
        }
    }

    /**
     * 检测当前设备是否存在底部虚拟导航栏
     */
    private static boolean hasNavBar(Activity context) {
        // Compares real screen metrics with the app's; any shortfall in width or height counts as
        // a navigation bar. Before KitKat the real metrics stay 0, so the result is false.
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
