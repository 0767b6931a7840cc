/*
 * Static Android helpers: the current process name, the version name, the soft keyboard, toasts, a
 * dialog that opens the app's settings page, and WebView teardown. The keyboard overloads funnel
 * down: an Activity goes to its Window, a Window goes to its decor view, and the View form does
 * the work. Each step returns early on a null argument.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/** Process, version, soft keyboard, toast and permission-settings helpers. */
public class ViewUtils {

    /** Name of the current process, or null when it can't be found. */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both the manager and the process list are checked for null before this pid is searched
        // for.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // When no running entry matches, API 28 (P) and later ask Application.getProcessName
        // directly; earlier versions get null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    /** The app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is turned into "", the same answer as a missing package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the window token, so the view only has to be attached to the
            // window that shows the keyboard; it need not be focused.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Window window) {
        if (window != null) {
            hideSoftInput(window.getDecorView());
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            hideSoftInput(activity.getWindow());
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method opens for the focused view; SHOW_IMPLICIT
        // marks this as something other than an explicit user request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing in the activity holds focus, the window's decor view is used instead.
        showSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Asks with the given message whether to open the app's settings page, where permissions are granted. */
    public static void showSettingsDialog(String msg, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The package: uri built from this app's package name points the details
                    // screen at this app.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }

    /** Detaches the web view from its parent and destroys it, releasing what it holds. */
    public static void destroyWebView(android.webkit.WebView webView) {
        // The view is taken out of its parent before destroy, so the destroyed WebView is no
        // longer in the view tree.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
