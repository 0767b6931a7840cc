package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the store screens' tests: screens and views found by text. */
public final class StoreScreens {
    private StoreScreens() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper with its clock moving (frames, layout, delayed work) until the condition holds, for up to 10 s. */
    public static void waitShown(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Lets the calls on their way be answered: the main looper runs with its clock moving until no
     * joinable call is in flight (BaseWebService keeps them until answered; one left over would
     * swallow a later test's equal call), at least half a second and at most 10 s.
     */
    public static void settle() throws Exception {
        java.lang.reflect.Field field = com.velnetro.frame.repertory.remote.BaseWebService.class.getDeclaredField("SINGLE_CALLS");
        field.setAccessible(true);
        java.util.Map<?, ?> inFlight = (java.util.Map<?, ?>) field.get(null);
        long end = System.currentTimeMillis() + 10_000;
        for (int i = 0; i < 25 || (!inFlight.isEmpty() && System.currentTimeMillis() < end); i++, Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The screen that from started last (a transition may record it on the application instead). */
    public static Intent nextStarted(Activity from) {
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with that text in any window (screens, dialogs, popups), the newest window first. */
    public static TextView onScreen(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(wm);
            for (int i = names.length - 1; i >= 0; i--) {
                TextView found = withText((View) global.getMethod("getRootView", String.class).invoke(wm, names[i]), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the list row (a RecyclerView's child) that holds view. */
    public static void clickRow(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks the button with that text in the dialog shown last. */
    public static void clickInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), button).performClick();
    }
}
